package app.outages.listener;

/**
 * Marks the receiver of the outage rows' actions; OutagesAdapter's listeners cast it to
 * OutagesFragment.
 */
public interface OutageActionListener {
}
