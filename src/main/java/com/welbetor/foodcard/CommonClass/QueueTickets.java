/*
 * Defines the one mutable record for a queue ticket. Each field has its own setter and none checks
 * its input, so a ticket is built field by field from whatever a caller passes, and nothing here
 * ties one field to another. The ids are strings, while the state, number and party size are ints.
 */
package com.welbetor.foodcard.CommonClass;

/**
 * Holds the QueueTicket type. QMIActivity keeps one ticket at a time, so no list is kept here.
 */
public class QueueTickets {

    /**
     * The ticket being taken or held in a queue. Strings start as "" and numbers at 0, the same
     * state that QMIActivity.ResetTicket restores, so an empty ticket id means no ticket is held.
     */
    public static class QueueTicket {
        /**
         * The ticket's own id, then the queue, period and group it belongs to, each kept as a
         * string id rather than as a link to the matching object.
         */
        private String queueTicketId = "";
        private String queueId = "";
        private String periodId = "";
        private String groupId = "";
        /**
         * Any int is stored; 0 is only the starting value, and nothing here gives the other values
         * a meaning or keeps status in step with the event times below.
         */
        private int status = 0;
        /**
         * prefix and ticketNum are kept apart from ticketText, and no method builds ticketText
         * from them, so a caller that changes either must also set the text itself.
         */
        private String prefix = "";
        private int ticketNum = 0;
        private String ticketText = "";
        /**
         * The party size starts at 0 and setGuests takes any int, zero and negative values
         * included.
         */
        private int guests = 0;
        private String title = "";
        private String name = "";
        private String telephone = "";
        private String email = "";
        /**
         * The four event times are held as strings exactly as given; nothing here parses, orders
         * or compares them.
         */
        private String arrivedAt = "";
        private String calledAt = "";
        private String cancelledAt = "";
        private String checkInAt = "";

        public String getQueueTicketId() {
            return queueTicketId;
        }

        public void setQueueTicketId(String queueTicketId) {
            this.queueTicketId = queueTicketId;
        }

        public String getQueueId() {
            return queueId;
        }

        public void setQueueId(String queueId) {
            this.queueId = queueId;
        }

        public void setPeriodId(String periodId) {
            this.periodId = periodId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Setting status leaves every other field as it was, so one caller can change the state
         * without touching the times.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public void setPrefix(String prefix) {
            this.prefix = prefix;
        }

        public void setTicketNum(int ticketNum) {
            this.ticketNum = ticketNum;
        }

        public String getTicketText() {
            return ticketText;
        }

        public void setTicketText(String ticketText) {
            this.ticketText = ticketText;
        }

        public int getGuests() {
            return guests;
        }

        public void setGuests(int guests) {
            this.guests = guests;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setArrivedAt(String arrivedAt) {
            this.arrivedAt = arrivedAt;
        }

        public void setCalledAt(String calledAt) {
            this.calledAt = calledAt;
        }

        public void setCancelledAt(String cancelledAt) {
            this.cancelledAt = cancelledAt;
        }

        public void setCheckInAt(String checkInAt) {
            this.checkInAt = checkInAt;
        }
    }
}
