/*
 * Holds one outage row from the backend's lists, with its dates kept as strings and its conflicts
 * as HTML text, for the list rows to show.
 */
package app.outages.data.model;

/**
 * One outage as the backend lists it; Gson fills the fields by name.
 */
public class OutageRecord {
    public int id;
    public int eventId;
    public String appsAffected;
    public String outageDate;
    public String partner;
    public String requester;
    public String severity;
    public String site;
    public String problem;
    public String createdDate;
    /**
     * HTML text naming the conflicts, empty when there are none.
     */
    public String conflict;
    public String comments;
}
