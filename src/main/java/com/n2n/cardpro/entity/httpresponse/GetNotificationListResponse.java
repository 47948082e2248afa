package com.n2n.cardpro.entity.httpresponse;

import java.util.List;

/**
 * Reply of the notification list, {code, msg, data} with one entry per notification.
 */
public class GetNotificationListResponse extends BaseResponse {
    private List<DataNotification> data;

    public List<DataNotification> getData() {
        return data;
    }

    /**
     * One notification: its type, creation time as sent by the server, and its payload.
     */
    public static class DataNotification {
        private int type;
        private String created_at;
        private Data data;

        public int getType() {
            return type;
        }

        public String getCreated_at() {
            return created_at;
        }

        public Data getData() {
            return data;
        }
    }

    /**
     * The payload of a notification.
     */
    public static class Data {
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
