/*
 * Binds pending outage records to the item_outages layout with approve, reject, more and conflict
 * controls. Each bind builds fresh click listeners that hold this adapter and the bound record.
 * Those listeners reach actionListener, cast it to OutagesFragment and call showRemarksDialog with
 * code 1, 2 or 3, or showConflicts. The conflict label shows the record's HTML conflict text, or a
 * green "No conflict" label. The problem text's right margin and the icon's visibility are reset
 * on every bind because holders are recycled.
 */
package app.outages.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.outages.data.model.OutageRecord;
import app.outages.listener.OutageActionListener;

import com.borjabravo.readmoretextview.ReadMoreTextView;
import com.quavaren.outageportal.AppUtils;
import com.quavaren.outageportal.R;

import java.util.List;

public class OutagesAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Read by position in onBindViewHolder and getItemCount.
     */
    public List<OutageRecord> items;
    /**
     * The listener classes cast this field to OutagesFragment, so any other OutageActionListener
     * implementation makes their taps throw ClassCastException.
     */
    public OutageActionListener actionListener;

    public OutagesAdapter(Context context, List<OutageRecord> items, OutageActionListener actionListener) {
        this.context = context;
        this.items = items;
        this.actionListener = actionListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OutagesViewHolder(LayoutInflater.from(context).inflate(R.layout.item_outages, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        OutagesViewHolder viewHolder = (OutagesViewHolder) holder;
        final OutageRecord item = items.get(position);

        // appsAffected, partner, site and comments are trimmed, so those fields must not be null.
        // The conflict field is handled separately and may be null.
        viewHolder.appsAffected.setText(item.appsAffected.trim());
        viewHolder.outageDate.setText(item.outageDate);
        viewHolder.partner.setText(item.partner.trim());
        viewHolder.requester.setText(item.requester);
        viewHolder.severity.setText(item.severity);
        viewHolder.site.setText(item.site.trim());
        viewHolder.problem.setText(item.problem);
        viewHolder.createdDate.setText(item.createdDate);
        // The conflict text is HTML, parsed in the legacy mode and shown as styled text on the
        // conflict label.
        Spanned spanned = Html.fromHtml(item.conflict == null ? "" : item.conflict, Html.FROM_HTML_MODE_LEGACY);
        // This is replaced below by the "No conflict" label when the conflict text is null or
        // empty. For example, an empty string parses to empty text and is then overwritten.
        viewHolder.conflictButton.setText(spanned);
        viewHolder.comments.setText(item.comments.trim());

        // The font is looked up again on every bind and applied to the three expandable fields.
        Typeface typefaceRegular = AppUtils.getFont(context, R.font.dm_sans);
        viewHolder.site.setTypeface(typefaceRegular);
        viewHolder.appsAffected.setTypeface(typefaceRegular);
        viewHolder.comments.setTypeface(typefaceRegular);

        /*
         * No conflicts: show a green label, hide the conflict icon and clear the problem text's margins
         * */

        if (item.conflict == null || item.conflict.isEmpty()) {
            String text ="<strong><font color='#6ab043'>No conflict</font></strong>";
            spanned = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
            viewHolder.conflictButton.setText(spanned);
            viewHolder.conflictImage.setVisibility(View.GONE);

            // The cast requires the problem text's parent to be a FrameLayout, or it throws
            // ClassCastException.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewHolder.problem.getLayoutParams();
            params.setMargins(0,0,0,0);
            viewHolder.problem.setLayoutParams(params);
        } else {
            // A recycled holder may come from a row without conflicts: show the icon and give the
            // problem text its room again.
            viewHolder.conflictImage.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewHolder.problem.getLayoutParams();
            // The right margin equals the conflict_icon_space dimension in pixels, which keeps the
            // problem text from running under the conflict icon.
            params.setMargins(0,0,context.getResources().getDimensionPixelSize(R.dimen.conflict_icon_space),0);
            viewHolder.problem.setLayoutParams(params);
        }

        // New listeners are built on every bind so each captures the record now shown, and a
        // recycled holder never acts on the record of its previous row.
        viewHolder.approveButton.setOnClickListener(new ApproveClickListener(this, item));
        viewHolder.rejectButton.setOnClickListener(new RejectClickListener(this, item));
        viewHolder.moreButton.setOnClickListener(new MoreClickListener(this, item));
        // The conflict label and the conflict icon both lead to showConflicts. A row with no
        // conflict keeps a clickable label with its icon hidden.
        viewHolder.conflictButton.setOnClickListener(new ConflictButtonListener(this, item));
        viewHolder.conflictImage.setOnClickListener(new ConflictImageListener(this, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches every view of the row once per inflation, including the four tappable controls.
     */
    public static class OutagesViewHolder extends RecyclerView.ViewHolder {

        public ReadMoreTextView appsAffected;
        public TextView requester;
        public TextView partner;
        public TextView outageDate;
        public ReadMoreTextView site;
        public TextView severity;
        public TextView problem;
        public TextView approveButton;
        public TextView rejectButton;
        public TextView moreButton;
        /**
         * A TextView that acts as a button. It shows the parsed conflict HTML or the "No conflict"
         * label.
         */
        public TextView conflictButton;
        public ImageView conflictImage;
        public TextView createdDate;
        public ReadMoreTextView comments;

        public OutagesViewHolder(@NonNull View itemView) {
            super(itemView);

            appsAffected = itemView.findViewById(R.id.txtAppsAffected);
            requester = itemView.findViewById(R.id.txtRequester);
            partner = itemView.findViewById(R.id.txtPartner);
            outageDate = itemView.findViewById(R.id.txtOutageDate);
            site = itemView.findViewById(R.id.txtSite);
            severity = itemView.findViewById(R.id.txtSeverity);
            problem = itemView.findViewById(R.id.txtProblem);
            approveButton = itemView.findViewById(R.id.btnAppr);
            rejectButton = itemView.findViewById(R.id.btnRej);
            moreButton = itemView.findViewById(R.id.btnMore);
            conflictButton = itemView.findViewById(R.id.btnConflict);
            conflictImage = itemView.findViewById(R.id.imgConflict);
            createdDate = itemView.findViewById(R.id.txtCreatedDate);
            comments = itemView.findViewById(R.id.txtComments);
        }
    }


}
