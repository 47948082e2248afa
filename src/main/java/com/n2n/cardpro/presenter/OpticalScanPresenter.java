/*
 * Turns the captured front and back card photos into labelled text lines and a partly filled new
 * card. detectOCR starts a background task that runs the text recognizer on each image file.
 * readImage walks the detected lines, guessField labels each by pattern and key-word tests in a
 * fixed order, and extractValue keeps the useful part. Back on the UI thread, the results replace
 * the shared DataManager lists in place, fillCard copies values into the new card, and both
 * adapters are refreshed. The finish-flow receiver is registered in onResume and unregistered in
 * onDestroy, with a flag so that repeated calls do nothing.
 */
package com.n2n.cardpro.presenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.Line;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;
import com.n2n.cardpro.contract.IOpticalScanContract;
import com.n2n.cardpro.entity.Card;
import com.n2n.cardpro.router.BaseRouter;
import com.n2n.cardpro.router.OpticalScanRouter;
import com.n2n.cardpro.utils.AppConstants;
import com.n2n.cardpro.utils.DebugLog;
import com.n2n.cardpro.view.BaseActivity;
import com.n2n.cardpro.view.NewCardActivity;
import com.n2n.cardpro.view.adapter.OCRAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the text of the captured card images line by line and gives each line a field guess. The
 * guesses and lines are held in DataManager's scan lists, which the front and back adapters show,
 * and the first line of each guessed field fills DataManager's new card.
 */
public class OpticalScanPresenter implements IOpticalScanContract.Presenter {

    /**
     * Field guessed for a scanned line. toString gives the label shown in the list, the same text
     * as AppConstants.COMMON_FIELDS.
     */
    public enum Fields {
        UNKNOWN("Unknown"),
        NAME("Name"),
        COMPANY_NAME("Company Name"),
        EMAIL("Email"),
        POSITION("Job title"),
        ADDRESS("Company Address"),
        MOBILE_PHONE("Phone number"),
        PHONE_WORK("Work number"),
        DIRECT_LINE("Direct Line"),
        FAX("Fax"),
        DEPARTMENT("Department"),
        WEB_URL("Website"),
        FACEBOOK_URL("Facebook"),
        TWITTER_URL("Twitter"),
        LINKED_IN_URL("LinkedIn"),
        WE_CHAT("WeChat"),
        WHATS_APP("Whatsapp");

        private final String mLabel;

        Fields(String label) {
            mLabel = label;
        }

        @Override
        public String toString() {
            return mLabel;
        }
    }

    private static final Pattern EMAIL_PATTERN =
            Pattern.compile("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}");
    private static final Pattern WEB_PATTERN =
            Pattern.compile("(?i)((https?://)?www\\.[^\\s]+|https?://[^\\s]+|[a-z0-9-]+(\\.[a-z0-9-]+)*\\.(com|net|org|biz|info|io|co|edu|gov)(\\.[a-z]{2})?(/[^\\s]*)?)");
    /**
     * Compared as whole words, ignoring case, against splitWords output, so "Co." matches "co" but
     * "Coffee" does not.
     */
    private static final String[] COMPANY_WORDS = {"ltd", "limited", "inc", "corp", "corporation", "company",
            "co", "llc", "llp", "plc", "pte", "bhd", "gmbh", "group", "holdings", "jsc"};
    /**
     * Matched as whole words like the company words; a line with a digit and a comma counts as an
     * address even without any of these.
     */
    private static final String[] ADDRESS_WORDS = {"street", "st", "road", "rd", "avenue", "ave", "blvd",
            "boulevard", "lane", "floor", "fl", "level", "suite", "building", "bldg", "tower", "block",
            "jalan", "district", "ward", "city", "province", "state", "zip"};
    /**
     * Tested before the company and address words, so "Sales Department, ABC Ltd" is labelled a
     * department.
     */
    private static final String[] DEPARTMENT_WORDS = {"department", "dept", "division"};

    private Context mContext;
    private IOpticalScanContract.View mViewCallbackListener;
    private IOpticalScanContract.Router mRouter;

    private OCRAdapter mAdapterFront;
    private OCRAdapter mAdapterBack;

    private BroadcastReceiver mReceiver;
    /**
     * Tracks registration because unregisterReceiver throws for a receiver that is not registered,
     * and registering twice would deliver the broadcast twice.
     */
    private boolean mIsReceiverRegistered = false;

    public OpticalScanPresenter(Context context, IOpticalScanContract.View viewCallbackListener) {
        mContext = context;
        mViewCallbackListener = viewCallbackListener;
        mRouter = new OpticalScanRouter(mContext);

        // The adapters share DataManager's lists, so a header picked in the screen is kept there.
        mAdapterFront = new OCRAdapter(mContext);
        mAdapterFront.setHeaders(DataManager.getInstance().getmCardHeadersFront());
        mAdapterFront.setContents(DataManager.getInstance().getmCardContentsFront());

        mAdapterBack = new OCRAdapter(mContext);
        mAdapterBack.setHeaders(DataManager.getInstance().getmCardHeadersBack());
        mAdapterBack.setContents(DataManager.getInstance().getmCardContentsBack());

        // Once the card is created the whole flow closes.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The action must equal the one added to the filter in onResume; the cast needs
                // the presenter's context to be an Activity.
                if (intent.getAction().equals("ACTION_FINISH_FLOW_CREATE_CARD")) {
                    ((Activity) mContext).finish();
                }
            }
        };
    }

    @Override
    public void onResume() {
        // onResume can run many times in one lifetime; the flag keeps the receiver registered
        // once.
        if (!mIsReceiverRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("ACTION_FINISH_FLOW_CREATE_CARD");
            mContext.registerReceiver(mReceiver, filter);
            mIsReceiverRegistered = true;
        }
    }

    @Override
    public void onDestroy() {
        if (mIsReceiverRegistered) {
            // The flag is reset, so a later onResume registers the receiver again.
            mContext.unregisterReceiver(mReceiver);
            mIsReceiverRegistered = false;
        }
    }

    @Override
    public Card getCard() {
        // Shared through DataManager, so values set by fillCard are seen by the next screen that
        // reads the new card.
        return DataManager.getInstance().getNewCard();
    }

    @Override
    public OCRAdapter getAdapterFront() {
        return mAdapterFront;
    }

    @Override
    public OCRAdapter getAdapterBack() {
        return mAdapterBack;
    }

    @Override
    public void onBtnProceedClicked() {
        ((BaseRouter) mRouter).redirectActivity(mContext, NewCardActivity.class);
    }

    /**
     * Reads the front image and, when it was captured, the back image in the background, with the
     * detect dialog shown meanwhile.
     */
    @Override
    public void detectOCR() {
        // A new task is needed for each call, because an AsyncTask instance can be executed only
        // once.
        new DetectTask().execute();
    }

    private class DetectTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * These task-local lists are filled on the background thread and copied into the shared
         * lists only in onPostExecute, so the adapters never see a half-filled list.
         */
        private List<Fields> mHeadersFront = new ArrayList<>();
        private List<String> mContentsFront = new ArrayList<>();
        private List<Fields> mHeadersBack = new ArrayList<>();
        private List<String> mContentsBack = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            mViewCallbackListener.showDialogDetectCard("Detecting card...");
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            TextRecognizer textRecognizer = new TextRecognizer.Builder(mContext).build();
            // When the recognizer cannot run, no image is read and the false result makes
            // onPostExecute clear the lists and show a toast.
            if (!textRecognizer.isOperational()) {
                DebugLog.e("Text recognizer is not operational");
                return false;
            }
            readImage(textRecognizer, new File(AppConstants.ROOT_FOLDER + File.separator + AppConstants.IMAGE_FRONT_FILE_NAME),
                    mHeadersFront, mContentsFront);
            // The back image is optional; readImage returns at once when its file does not exist,
            // leaving the back lists empty.
            readImage(textRecognizer, new File(AppConstants.ROOT_FOLDER + File.separator + AppConstants.IMAGE_BACK_FILE_NAME),
                    mHeadersBack, mContentsBack);
            return true;
        }

        @Override
        protected void onPostExecute(Boolean operational) {
            // Runs on the UI thread. When recognition was unavailable the task lists are empty, so
            // this still wipes the previous scan's lines.
            DataManager dataManager = DataManager.getInstance();
            // Filled in place: the adapters hold these lists.
            dataManager.getmCardHeadersFront().clear();
            dataManager.getmCardContentsFront().clear();
            dataManager.getmCardHeadersBack().clear();
            dataManager.getmCardContentsBack().clear();
            dataManager.getmCardHeadersFront().addAll(mHeadersFront);
            dataManager.getmCardContentsFront().addAll(mContentsFront);
            dataManager.getmCardHeadersBack().addAll(mHeadersBack);
            dataManager.getmCardContentsBack().addAll(mContentsBack);

            // The first line of each guessed field, front before back, fills the card.
            for (int i = 0; i < mHeadersFront.size(); i++) {
                fillCard(getCard(), mHeadersFront.get(i), mContentsFront.get(i));
            }
            for (int i = 0; i < mHeadersBack.size(); i++) {
                fillCard(getCard(), mHeadersBack.get(i), mContentsBack.get(i));
            }

            mAdapterFront.notifyDataSetChanged();
            mAdapterBack.notifyDataSetChanged();
            mViewCallbackListener.dismissDialogDetectCard();
            // The toast comes after the dialog is dismissed so it is not hidden behind it.
            if (!operational) {
                ((BaseActivity) mContext).showToastLengthShort("Text recognition is not available");
            }
        }
    }

    /**
     * Adds one header and one content per text line of the image. A missing image adds nothing.
     */
    private void readImage(TextRecognizer textRecognizer, File file, List<Fields> headers, List<String> contents) {
        if (!file.exists()) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        // decodeFile returns null for a file it cannot decode; such an image adds no lines.
        if (bitmap == null) {
            return;
        }
        // The SparseArray is read by index with valueAt, because its keys need not run from 0
        // without gaps.
        SparseArray<TextBlock> blocks = textRecognizer.detect(new Frame.Builder().setBitmap(bitmap).build());
        // Set per image, so the front and the back can each give one NAME line.
        boolean nameFound = false;
        for (int i = 0; i < blocks.size(); i++) {
            TextBlock block = blocks.valueAt(i);
            for (Object component : block.getComponents()) {
                // The components of a TextBlock are Line objects, hence the cast; blank lines are
                // skipped and add no entry.
                String text = ((Line) component).getValue().trim();
                if (text.isEmpty()) {
                    continue;
                }
                Fields field = guessField(text, !nameFound);
                if (field == Fields.NAME) {
                    nameFound = true;
                }
                DebugLog.d("OCR line: " + text + " -> " + field);
                headers.add(field);
                // headers and contents grow together, so index i of one matches index i of the
                // other; onPostExecute relies on this pairing.
                contents.add(extractValue(field, text));
            }
        }
    }

    /**
     * Guesses the field of one line. Contact details are recognised by their form, the rest by
     * key words; a name is guessed only for the first line that looks like one.
     */
    private Fields guessField(String text, boolean allowName) {
        // Locale.US keeps lower-casing independent of the device language, so the key-word checks
        // behave the same everywhere.
        String lower = text.toLowerCase(Locale.US);
        if (EMAIL_PATTERN.matcher(text).find()) {
            return Fields.EMAIL;
        }
        if (lower.contains("facebook") || lower.contains("fb.com")) {
            return Fields.FACEBOOK_URL;
        }
        if (lower.contains("twitter")) {
            return Fields.TWITTER_URL;
        }
        if (lower.contains("linkedin")) {
            return Fields.LINKED_IN_URL;
        }
        if (lower.contains("wechat")) {
            return Fields.WE_CHAT;
        }
        if (lower.contains("whatsapp")) {
            return Fields.WHATS_APP;
        }
        if (isWebAddress(text)) {
            return Fields.WEB_URL;
        }
        // Tested before the key words, so "Tel: +60 3-1234 5678" is decided here by
        // guessPhoneField and never reaches the word lists.
        if (isPhoneNumber(text)) {
            return guessPhoneField(lower);
        }

        // Only runs of letters survive splitWords, so digits and punctuation never match a key
        // word.
        List<String> words = splitWords(text);
        if (containsWord(words, DEPARTMENT_WORDS)) {
            return Fields.DEPARTMENT;
        }
        if (containsWord(words, COMPANY_WORDS)) {
            return Fields.COMPANY_NAME;
        }
        // The digit-and-comma rule catches lines like "12, Main" that contain no listed word.
        if (containsWord(words, ADDRESS_WORDS) || (text.matches(".*\\d.*") && text.contains(","))) {
            return Fields.ADDRESS;
        }
        // Tested before the name check, so a two-word line with a word from the job list becomes a
        // job title, not a name.
        if (isJobTitle(words)) {
            return Fields.POSITION;
        }
        if (allowName && isName(words, text)) {
            return Fields.NAME;
        }
        return Fields.UNKNOWN;
    }

    /**
     * A web line holds a web address and at most a short label such as "Web:" or "Website".
     */
    private boolean isWebAddress(String text) {
        Matcher matcher = WEB_PATTERN.matcher(text);
        if (!matcher.find()) {
            return false;
        }
        String rest = text.substring(0, matcher.start()) + text.substring(matcher.end());
        return rest.replaceAll("[^\\p{L}]", "").length() <= "website".length();
    }

    /**
     * A phone line holds at least 7 digits and, after an optional label, only digits and
     * separators.
     */
    private boolean isPhoneNumber(String text) {
        int start = phoneStart(text);
        if (start < 0) {
            return false;
        }
        String number = text.substring(start);
        // Only the text from the first digit, '+' or '(' is checked, so the label is excluded. For
        // "Tel: +60 3-1234 5678" that part has 11 digits and passes; "Room 12, Level 3" starts at
        // "12, Level 3", which has 3 digits and a comma and fails.
        int digits = number.replaceAll("\\D", "").length();
        // An extension may follow in lower case, e.g. "03-1234 5678 ext 12": the separators take
        // "03-1234 5678 " and the optional group takes "ext 12".
        return digits >= 7 && number.matches("[0-9+()\\-./ ]+((ext|x)\\.? ?[0-9]+)?");
    }

    /**
     * The label before the number tells fax, direct line, office and mobile apart. An unlabelled
     * number counts as the mobile phone.
     */
    private Fields guessPhoneField(String lower) {
        // Gets the lower-cased line; the label is the letters before the number, e.g. "Fax: (03)
        // 1234" gives "fax" and "M: 012 345 6789" gives "m", which matches no test and falls
        // through to mobile.
        String label = lower.substring(0, phoneStart(lower)).replaceAll("[^a-z]", "");
        // Fax is tested first, so "Telefax", which also contains "tel", is a fax. Single letters
        // are compared with equals so that they only match a lone one-letter label.
        if (label.contains("fax") || label.equals("f")) {
            return Fields.FAX;
        }
        if (label.contains("direct") || label.equals("d") || label.equals("dl")) {
            return Fields.DIRECT_LINE;
        }
        // contains("tel") also covers "telephone" and "tel no".
        if (label.contains("tel") || label.contains("office") || label.contains("work")
                || label.equals("t") || label.equals("o") || label.equals("p")) {
            return Fields.PHONE_WORK;
        }
        return Fields.MOBILE_PHONE;
    }

    /**
     * Index of the first digit, '+' or '(' of the line, or -1.
     */
    private int phoneStart(String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isDigit(c) || c == '+' || c == '(') {
                return i;
            }
        }
        return -1;
    }

    private boolean isJobTitle(List<String> words) {
        for (String position : AppConstants.COMMON_JOB_POSITION) {
            // Upper case entries (CEO, IT...) must match exactly, so "it" in a sentence does not.
            boolean exact = position.equals(position.toUpperCase(Locale.US));
            for (String word : words) {
                if (exact ? word.equals(position) : word.equalsIgnoreCase(position)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Two to four words of letters, each starting with a capital.
     */
    private boolean isName(List<String> words, String text) {
        // The pattern rejects any digit, comma or other symbol. "John A. Smith" gives three
        // capitalised words and passes; apostrophes split words, so "Mary O'Brien" counts as three
        // words.
        if (words.size() < 2 || words.size() > 4 || !text.matches("[\\p{L} .'\\-]+")) {
            return false;
        }
        for (String word : words) {
            // charAt(0) cannot fail, because splitWords drops empty words.
            if (!Character.isUpperCase(word.charAt(0))) {
                return false;
            }
        }
        return true;
    }

    private List<String> splitWords(String text) {
        List<String> words = new ArrayList<>();
        // A line starting with a non-letter yields an empty first piece from split, which is
        // dropped.
        for (String word : text.split("[^\\p{L}]+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        return words;
    }

    private boolean containsWord(List<String> words, String[] keys) {
        for (String word : words) {
            for (String key : keys) {
                if (word.equalsIgnoreCase(key)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The text to keep for a line: the address itself for e-mail and web lines, the number
     * without its label for phone lines, otherwise the whole line.
     */
    private String extractValue(Fields field, String text) {
        Matcher matcher;
        switch (field) {
            case EMAIL:
                matcher = EMAIL_PATTERN.matcher(text);
                // For an EMAIL line guessField already found a match in the same text, so the
                // fallback to the whole line does not apply there.
                return matcher.find() ? matcher.group() : text;
            case WEB_URL:
                matcher = WEB_PATTERN.matcher(text);
                return matcher.find() ? matcher.group() : text;
            case MOBILE_PHONE:
            case PHONE_WORK:
            case DIRECT_LINE:
            case FAX:
                // Safe to use as an index here, because a line gets a phone field only after
                // isPhoneNumber found a start, e.g. "Tel: +60 3-1234" keeps "+60 3-1234".
                return text.substring(phoneStart(text)).trim();
            default:
                return text;
        }
    }

    /**
     * Sets the card property of the field unless an earlier line already set it.
     */
    private void fillCard(Card card, Fields field, String value) {
        // UNKNOWN lines reach the default branch and set nothing on the card.
        switch (field) {
            case NAME:
                // Only null counts as unset; an empty string already on the card blocks the
                // scanned value.
                if (card.getCard_name() == null) card.setCard_name(value);
                break;
            case COMPANY_NAME:
                if (card.getCompany_name() == null) card.setCompany_name(value);
                break;
            case EMAIL:
                if (card.getEmail() == null) card.setEmail(value);
                break;
            case POSITION:
                if (card.getJob_title() == null) card.setJob_title(value);
                break;
            case ADDRESS:
                if (card.getCompany_address() == null) card.setCompany_address(value);
                break;
            case MOBILE_PHONE:
                if (card.getPhone_number() == null) card.setPhone_number(value);
                break;
            case PHONE_WORK:
                if (card.getWork_number() == null) card.setWork_number(value);
                break;
            case DIRECT_LINE:
                if (card.getDirect_line() == null) card.setDirect_line(value);
                break;
            case FAX:
                if (card.getFax_number() == null) card.setFax_number(value);
                break;
            case DEPARTMENT:
                if (card.getDepartment() == null) card.setDepartment(value);
                break;
            case WEB_URL:
                if (card.getWebsite() == null) card.setWebsite(value);
                break;
            case FACEBOOK_URL:
                if (card.getFacebook() == null) card.setFacebook(value);
                break;
            case TWITTER_URL:
                if (card.getTwitter() == null) card.setTwitter(value);
                break;
            case LINKED_IN_URL:
                if (card.getLinkedin() == null) card.setLinkedin(value);
                break;
            case WE_CHAT:
                if (card.getWechat() == null) card.setWechat(value);
                break;
            case WHATS_APP:
                if (card.getWhatsapp() == null) card.setWhatsapp(value);
                break;
            default:
                break;
        }
    }
}
