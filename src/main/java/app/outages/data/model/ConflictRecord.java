/*
 * Holds one conflicting outage's partner, site, problem, outage type, and its from and to dates as
 * strings.
 */
package app.outages.data.model;

/**
 * One outage that conflicts with another; Gson fills the fields by name.
 */
public class ConflictRecord {
    public String partner;
    public String site;
    public String problem;
    public String typeOfOutage;
    public String fromDate;
    public String toDate;
}
