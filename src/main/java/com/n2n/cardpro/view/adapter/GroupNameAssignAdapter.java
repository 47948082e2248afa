/*
 * Shows each group in a GetCardListResponse group list as a button labelled with its name. Rows
 * are inflated without data binding, and the button is found by id once per holder.
 */
package com.n2n.cardpro.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.n2n.cardpro.R;
import com.n2n.cardpro.entity.httpresponse.GetCardListResponse;

import java.util.List;

public class GroupNameAssignAdapter  extends RecyclerView.Adapter<GroupNameAssignAdapter.ViewHolder>  {

    private Context context;
    private List<GetCardListResponse.Group> list;
    /**
     * Overwritten on every bind with the item at that position, so it holds only the most recently
     * bound group.
     */
    private GetCardListResponse.Group mModel;



    /**
     * Keeps the caller's list by reference; getItemCount calls size() on it, so it must be
     * non-null before the RecyclerView asks for a count.
     */
    public GroupNameAssignAdapter(Context context, List<GetCardListResponse.Group> list)
    {
        this.context = context;
        this.list = list;
    }

    public List<GetCardListResponse.Group> getList() {
        return list;
    }

    /**
     * Swaps the list without notifying the RecyclerView; the caller must refresh it.
     */
    public void setList(List<GetCardListResponse.Group> list) {
        this.list = list;
    }

    @Override
    public GroupNameAssignAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rcv_group_assign, parent, false);
        return new GroupNameAssignAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupNameAssignAdapter.ViewHolder holder, int position) {
        mModel = list.get(position);
        holder.btnGroup.setText(mModel.getName());

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private Button btnGroup;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so binding only sets the label.
            btnGroup = (Button) itemView.findViewById(R.id.btnGroup);
        }
    }

}
