/*
 * Binds the Dashboard's rows, choosing a blank or a session layout by whether the item has a
 * title. A tap on a session first shows the interstitial kept in Dashboard's static field, unless
 * ads are off. It then opens ViewerActivity at the session's page. The list and preferences are
 * the ones Dashboard built and are used as given.
 */
package helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import galvevo.xiinotes.english.Dashboard;
import galvevo.xiinotes.english.R;
import galvevo.xiinotes.english.ViewerActivity;

public class SessionAdapter extends RecyclerView.Adapter<SessionAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<SessionItem> sessions;
    private final AppPreferences adsPrefs;

    public SessionAdapter(Context context, ArrayList<SessionItem> sessions, AppPreferences adsPrefs) {
        this.context = context;
        this.sessions = sessions;
        this.adsPrefs = adsPrefs;
    }

    @Override
    public int getItemViewType(int position) {
        // The layout resource id doubles as the view type, so onCreateViewHolder can inflate it
        // directly with no mapping.
        return sessions.get(position).getTitle() == null ? R.layout.item_blank : R.layout.item_session;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final SessionItem session = sessions.get(position);
        if (session.getTitle() == null) {
            // Blank rows have no session views to fill and no click action; their holder fields,
            // looked up in the blank layout, are never used.
            return;
        }
        holder.number.setText(String.valueOf(session.getNumber()));
        holder.title.setText(session.getTitle());
        holder.image.setImageDrawable(session.getImage());
        // Set on every bind, because a recycled row would otherwise keep the previous session's
        // page.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ads rule is checked again here because the static ad may have loaded before
                // ads were switched off. The context must be an Activity for the cast.
                if (Dashboard.interstitialAd != null && !adsPrefs.getBoolean("Disabled")) {
                    Dashboard.interstitialAd.show((Activity) context);
                }
                Intent intent = new Intent(context, ViewerActivity.class);
                // The page is unboxed, and it is never null here: only blank rows have a null
                // page, and they returned above.
                intent.putExtra("getInitialPage", (int) session.getPage());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return sessions.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView number;
        TextView title;
        ImageView image;

        ViewHolder(View view) {
            super(view);
            number = view.findViewById(R.id.session_number);
            title = view.findViewById(R.id.session_title);
            image = view.findViewById(R.id.session_image);
        }
    }
}
