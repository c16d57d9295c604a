package s6;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galviza.gcd.sdk.R;
import com.galviza.gcd.sdk.http.resp.OcEducateData;
import com.galviza.gcd.sdk.util.ImageNet;

import java.util.List;

/**
 * The education rows of the OK card result screen: a picture, a title and a text each; a row
 * without a picture hides it.
 */
public final class OcEducateAdapter extends RecyclerView.Adapter<OcEducateAdapter.Holder> {
    public final Context context;
    public final List<OcEducateData> items;

    public OcEducateAdapter(Context context, List<OcEducateData> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.gcd_oc_educate_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        OcEducateData item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.content.setText(item.getContent());
        if (TextUtils.isEmpty(item.getImageUrl())) {
            holder.image.setVisibility(View.GONE);
        } else {
            holder.image.setVisibility(View.VISIBLE);
            ImageNet.Companion.getInstance().load(item.getImageUrl()).into(holder.image);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;
        public final TextView content;

        public Holder(View view) {
            super(view);
            image = view.findViewById(R.id.oc_educate_img);
            title = view.findViewById(R.id.oc_educate_title);
            content = view.findViewById(R.id.oc_educate_content);
        }
    }
}
