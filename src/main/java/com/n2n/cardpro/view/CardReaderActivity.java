/*
 * Reads text from a saved front card image with the Google Play services text recognizer. onCreate
 * decodes the front and back images from fixed paths in the root folder and builds the recognizer.
 * When the recognizer is operational and the front bitmap decoded, it runs detection and gathers
 * each text block's lines into a local list. The recognizer is released in onDestroy.
 */
package com.n2n.cardpro.view;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.Line;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;
import com.n2n.cardpro.R;
import com.n2n.cardpro.databinding.ActivityCardReaderBinding;
import com.n2n.cardpro.utils.AppConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CardReaderActivity extends AppCompatActivity {

    private ActivityCardReaderBinding mActivityBinding;
    private TextView mTvShowTextReader;
    private Button mBtnCreateCard;

    /**
     * Both images come from the root folder, not from the edit folder that CardFrontFragment
     * reads.
     */
    private String mFrontCardPath = AppConstants.ROOT_FOLDER + File.separator + "img_front.jpg";
    private String mBackCardPath = AppConstants.ROOT_FOLDER + File.separator + "img_back.jpg";
    private Bitmap mFrontCardBitmap;
    private Bitmap mBackCardBitmap;
    private TextRecognizer mTextRecognizer;
    private List<String> mListTextReg = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityBinding = DataBindingUtil.setContentView(this,R.layout.activity_card_reader);
        mBtnCreateCard = mActivityBinding.btnCreateCard;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Asks for four bytes per pixel; the front and back decodes share these options.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // decodeFile returns null when the file is missing or unreadable; only the front bitmap is
        // checked before detection.
        mFrontCardBitmap = BitmapFactory.decodeFile(mFrontCardPath,options);
        mBackCardBitmap = BitmapFactory.decodeFile(mBackCardPath,options);

        mTextRecognizer = new TextRecognizer.Builder(getApplicationContext()).build();
        // When the recognizer is not operational, only the dialog is shown and no detection runs.
        // Without a front image there is nothing to read.
        if(!mTextRecognizer.isOperational()){
            new AlertDialog.Builder(this)
                    .setMessage("Text recognizer could not be set up on your device :(").show();
        }else if (mFrontCardBitmap != null) {
            Frame frame = new Frame.Builder().setBitmap(mFrontCardBitmap).build();
            // detect runs synchronously here on the main thread and returns blocks in a
            // SparseArray, so the loop walks them by index with valueAt.
            SparseArray<TextBlock> text = mTextRecognizer.detect(frame);

            List<Line> lines = new ArrayList<>();
            for (int i = 0; i < text.size(); i++) {
                TextBlock item = text.valueAt(i);
                // getComponents returns the block's parts typed as Text; the unchecked cast treats
                // them as Line so they fit the list.
                lines.addAll((Collection<? extends Line>) item.getComponents());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The recognizer is built in onCreate before any branch, so it exists to release here.
        mTextRecognizer.release();
        super.onDestroy();
    }
}
