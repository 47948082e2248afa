/*
 * Holds app-wide constants: status codes and messages for server replies, flash modes, storage
 * paths and image file names, string keys, image scale sizes, share identifiers, Cloudinary
 * settings, a permission request code, and word lists for job titles and card field labels.
 * Related values are grouped in nested classes. These are non-static inner classes, but their
 * static final fields are compile-time constants, so they are read as
 * AppConstants.HttpResponseCode.HTTP_RESPONSE_OK without any instance.
 */
package com.n2n.cardpro.utils;

import android.os.Environment;

public class AppConstants {
    /**
     * 24 h × 60 min × 60 s × 1000 ms = 86,400,000.
     */
    public static final long MILLISECONDS_OF_24H = 86400000;

    public class HttpResponseCode {
        /**
         * -1 lies outside every real status value, so it can mark a reply whose code is not known.
         */
        public static final int HTTP_RESPONSE_UNKNOWN = -1;

        public static final int HTTP_RESPONSE_OK = 200;

        /**
         * Codes 1000 to 1003 are above the standard HTTP range of 100 to 599, so they are
         * application results about the user, not HTTP statuses.
         */
        public static final int HTTP_RESPONSE_USER_NOT_FOUND = 1000;
        public static final int HTTP_RESPONSE_WRONG_CREDENTIALS = 1001;
        public static final int HTTP_RESPONSE_USER_NOT_EXIST = 1002;
        public static final int HTTP_RESPONSE_USER_NOT_ACTIVE = 1003;

        /**
         * These three are the standard HTTP statuses with the same numbers.
         */
        public static final int HTTP_RESPONSE_INTERNAL_ERROR  = 500;
        public static final int HTTP_RESPONSE_NOT_FOUND = 404;
        public static final int HTTP_RESPONSE_UNAUTHORIZE = 401;
    }

    public class HttpResponseMesssage {
        /**
         * Text that pairs with the success and connection-failure cases above.
         */
        public static final String HTTP_RESPONSE_MESSAGE_OK = "success";
        public static final String HTTP_RESPONSE_MESSAGE_ERROR = "error connect to server";
    }

    public class Flash{
        /**
         * Three distinct ints, so a mode can be stored or switched on as a plain int.
         */
        public static final int MODE_FLASH_OFF = 0;
        public static final int MODE_FLASH_ON = 1;
        public static final int MODE_FLASH_AUTO = 2;
    }
    /**
     * getExternalStorageDirectory() is called once, when the class is initialized. The File is
     * turned into its path string, and "/CardPro" is appended to it.
     */
    public static final String ROOT_FOLDER = Environment.getExternalStorageDirectory() + "/CardPro";
    /**
     * Edited images go in a subfolder of ROOT_FOLDER, built from the same base path.
     */
    public static final String IMG_EDIT_FOLDER = Environment.getExternalStorageDirectory()+ "/CardPro/edit";
    /**
     * Bare file names with no folder. They must be joined to a folder path such as ROOT_FOLDER or
     * IMG_EDIT_FOLDER.
     */
    public static final String IMAGE_FRONT_FILE_NAME = "img_front.jpg";
    public static final String IMAGE_BACK_FILE_NAME = "img_back.jpg";

    /**
     * Each of these keys has the same text as its constant name.
     */
    public static final String CARD_LIST_GROUP_NAME = "CARD_LIST_GROUP_NAME";
    public static final String CARD_ID = "CARD_ID";
    public static final String CARD_POSITION = "CARD_POSITION";
    public static final String CARD_FRONT_MAIN = "CARD_FRONT_MAIN";
    public static final String CARD_BACK_MAIN = "CARD_BACK_MAIN";
    public static final String SHARE_MY_PROFILE_TYPE = "SHARE_MY_PROFILE_TYPE";

    /**
     * Card size is portrait: 720 / 1280 = 0.5625, which is 9:16.
     */
    public static final int CARD_WIDTH_SCALE = 720;
    public static final int CARD_HEIGHT_SCALE = 1280;
    /**
     * Avatar size is landscape: 640 / 360 ≈ 1.78, which is 16:9, the card ratio turned on its
     * side.
     */
    public static final int AVATAR_WIDTH_SCALE = 640;
    public static final int AVATAR_HEIGHT_SCALE = 360;

    /**
     * Keys for the retake-card flow, split by front and back side and by link.
     */
    public static final String BUNDLE_MESSAGE_RETAKE_FRONT_CARD = "BUNDLE_MESSAGE_RETAKE_FRONT_CARD";
    public static final String BUNDLE_MESSAGE_RETAKE_BACK_CARD = "BUNDLE_MESSAGE_RETAKE_BACK_CARD";
    public static final String BUNDLE_MESSAGE_RETAKE_FRONT_CARD_LINK = "BUNDLE_MESSAGE_RETAKE_FRONT_CARD_LINK";
    public static final String BUNDLE_MESSAGE_RETAKE_BACK_CARD_LINK = "BUNDLE_MESSAGE_RETAKE_BACK_CARD_LINK";
    public static final String BUNDLE_RETAKE_CARD_LINK_MODE = "BUNDLE_RETAKE_CARD_LINK_MODE";
    public static final String BUNDLE_RETAKE_CARD_MODE = "BUNDLE_RETAKE_CARD_LINK_MODE";

    /*Share*/
    public static final String SHARE_CARD_ALL = "SHARE_CARD_ALL";
    /**
     * One identifier per share channel, next to SHARE_CARD_ALL for every channel at once.
     */
    public static final String SHARE_CARD_VIA_MESSAGE = "SHARE_CARD_VIA_MESSAGE";
    public static final String SHARE_CARD_VIA_EMAIL = "SHARE_CARD_VIA_EMAIL";
    public static final String SHARE_CARD_VIA_WHATSAPP = "SHARE_CARD_VIA_WHATSAPP";
    public static final String SHARE_MY_PROFILE = "SHARE_MY_PROFILE";

    public static final String CODE_GET_BY_CLICK_LINK = "CODE_GET_BY_CLICK_LINK";

    //Cloudinary
    public static final String CLOUDINARY_NAME = "YOUR_CLOUDINARY_CLOUD_NAME";
    public static final String CLOUDINARY_API_KEY = "YOUR_CLOUDINARY_API_KEY";
    public static final String COULDINARY_API_SECRET = "YOUR_CLOUDINARY_API_SECRET";

    /**
     * A single shared code, so one result handler can match any permission request that uses it.
     */
    public static final int COMMON_REQUEST_PERMISSION_CODE = 9999;

    /*job position*/
    public static final String[] COMMON_JOB_POSITION = {"account","accountant", "accounts", "director", "coordinator","technician", "actuary", "analyst",
                                                        "assistant", "clerk", "secretary", "receptionist", "services", "administrator", "administrative",
                                                        "supervisor", "attorney", "trainer", "auditor", "librarian", "associate", "president", "manager",
                                                        "operator", "inspector", "barista", "server", "aide", "catering", "sales", "programmer",
                                                        "specialist", "producer", "executive", "foreman", "senior", "junior", "controller", "instructor",
                                                        "educator", "clinician", "attendant", "superintendent", "lieutenant", "captain", "head", "lead",
                                                        "representative", "coach", "engineer", "engineering", "architect", "worker", "technical",
                                                        "machinist", "payroll", "intern", "recruiter", "dietitian", "scientist", "officer", "systems",
                                                        "registrar", "developer", "chairman", "CEO", "CTO", "CFO", "IT", "operations","agent",
                                                        "founder", "teacher", "designer", "artist", "graphic", "communicator"};
    /*field on card*/
    public static final String[] COMMON_FIELDS = {"Name", "Company Name","Email","Job title","Company Address",
                                                  "Phone number","Work number", "Direct Line", "Fax","Department",
                                                  "Website", "Facebook", "Twitter", "LinkedIn", "WeChat", "Whatsapp"};

    /**
     * Key string, the same as its constant name.
     */
    public static final String IMAGE_SHOW = "IMAGE_SHOW";

    /**
     * Flags named for the tutorials on the capture and main screens and for sending cards to the
     * server.
     */
    public static final String CHECK_TUTORIAL_CAPTURE = "CHECK_TUTORIAL_CAPTURE";
    public static final String CHECK_TUTORIAL_MAIN = "CHECK_TUTORIAL_MAIN";
    public static final String CHECK_CARD_TO_SERVER = "CHECK_CARD_TO_SERVER";

    /**
     * Gender values; the dash is a third value, separate from male and female.
     */
    public static final String CHECK_GENDER_MALE = "MALE";
    public static final String CHECK_GENDER_FEMALE = "FEMALE";
    public static final String CHECK_GENDER_DASH = "-";

    /**
     * Key string, the same as its constant name.
     */
    public static final String CARD_CHECK_FOLLOW = "CARD_CHECK_FOLLOW";


}
