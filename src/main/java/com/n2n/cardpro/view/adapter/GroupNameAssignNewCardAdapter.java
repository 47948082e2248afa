/*
 * Shows each Group.Data as a button labelled with the group name, using the same row layout as
 * GroupNameAssignAdapter but fed from the Group entity. Rows are inflated without data binding,
 * and the button is found by id once per holder.
 */
package com.n2n.cardpro.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.n2n.cardpro.R;
import com.n2n.cardpro.entity.Group;

import java.util.List;

public class GroupNameAssignNewCardAdapter  extends RecyclerView.Adapter<GroupNameAssignNewCardAdapter.ViewHolder>  {

    private Context context;
    private List<Group.Data> list;
    /**
     * Overwritten on every bind, so it holds only the last group bound.
     */
    private Group.Data mModel;



    /**
     * Keeps the caller's list by reference; getItemCount calls size() on it, so it must not be
     * null.
     */
    public GroupNameAssignNewCardAdapter(Context context, List<Group.Data> list)
    {
        this.context = context;
        this.list = list;
    }

    public List<Group.Data> getList() {
        return list;
    }

    /**
     * Replaces the list without notifying the RecyclerView; the caller must refresh it.
     */
    public void setList(List<Group.Data> list) {
        this.list = list;
    }

    @Override
    public GroupNameAssignNewCardAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rcv_group_assign, parent, false);
        return new GroupNameAssignNewCardAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupNameAssignNewCardAdapter.ViewHolder holder, int position) {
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
            // Found once per holder, so each bind only sets the text.
            btnGroup = (Button) itemView.findViewById(R.id.btnGroup);
        }
    }

}
