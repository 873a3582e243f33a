/*
 * Binds a list of conflict records to rows of the item_conflict layout for a RecyclerView. Each
 * row shows partner, site, problem, outage type and a date range. The rows have no click handling.
 */
package app.outages.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.outages.data.model.ConflictRecord;

import com.quavaren.outageportal.AppUtils;
import com.quavaren.outageportal.R;

import java.util.List;

public class ConflictAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Read by index in onBindViewHolder and sized in getItemCount, so changes need a matching
     * notify call on the adapter.
     */
    public List<ConflictRecord> items;

    public ConflictAdapter(Context context, List<ConflictRecord> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ConflictViewHolder(LayoutInflater.from(context).inflate(R.layout.item_conflict, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        ConflictViewHolder viewHolder = (ConflictViewHolder) holder;
        final ConflictRecord item = items.get(position);

        viewHolder.partner.setText(item.partner);
        // Only the site is trimmed. A null site would throw here, while the other fields pass null
        // straight to setText.
        viewHolder.site.setText(item.site.trim());
        viewHolder.problem.setText(item.problem);
        viewHolder.typeOfOutage.setText(item.typeOfOutage);
        // Joins the two dates as "<fromDate> to <toDate>", for example "A to B". A null date shows
        // as "null".
        viewHolder.outageDate.setText(item.fromDate + " to " + item.toDate);

        // The font is looked up again on every bind and applied to the site text only.
        Typeface typefaceRegular = AppUtils.getFont(context, R.font.dm_sans);
        viewHolder.site.setTypeface(typefaceRegular);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the five text views once per inflated row so binds reuse them.
     */
    public static class ConflictViewHolder extends RecyclerView.ViewHolder {

        public TextView partner, outageDate, site, problem, typeOfOutage;

        public ConflictViewHolder(@NonNull View itemView) {
            super(itemView);

            partner = itemView.findViewById(R.id.txtPartner);
            outageDate = itemView.findViewById(R.id.txtOutageDate);
            site = itemView.findViewById(R.id.txtSite);
            problem = itemView.findViewById(R.id.txtProblem);
            typeOfOutage = itemView.findViewById(R.id.txtTypeofOutage);
        }
    }
}
