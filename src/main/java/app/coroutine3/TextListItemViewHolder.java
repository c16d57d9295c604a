/*
 * List row holder that, when constructed, finds the row's CheckedTextView by the
 * text_list_item_compat id and builds a separate CheckMarkDrawable from the view's context,
 * keeping both in public final fields.
 */
package app.coroutine3;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;

import com.welnorix.geniex.R;

import app.widget.CheckMarkDrawable;
import ui.list.BindableViewHolder;

public final class TextListItemViewHolder extends BindableViewHolder {
   public final CheckMarkDrawable elementView;
   public final CheckedTextView textView;

   public TextListItemViewHolder(View view) {
      super(view);
      Context context = view.getContext();
      this.elementView = new CheckMarkDrawable(context);
      this.textView = (CheckedTextView)view.findViewById(R.id.text_list_item_compat);
   }
}
