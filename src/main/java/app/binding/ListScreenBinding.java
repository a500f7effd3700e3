/*
 * Abstract data-binding base for a screen with a title, a subtitle, a list, an action button and a
 * footer inside a content layout. Its inflate helper inflates the bucket row and wraps the new
 * view in BucketBindingImpl.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tgtg.R;

public abstract class ListScreenBinding extends ViewDataBinding {
   public static final int LOCAL_FIELD_COUNT;
   public final TextView titleView;
   public final RecyclerView listView;
   public final TextView subtitleView;
   public final Button actionButton;

   public final TextView footerView;
   public final LinearLayout contentLayout;

   static {
      LOCAL_FIELD_COUNT = 0;
   }

   public ListScreenBinding(Object bindingComponent, View root, TextView titleView, RecyclerView listView, TextView subtitleView, Button actionButton, TextView footerView, LinearLayout contentLayout) {
      super(bindingComponent, root, 0);
      this.titleView = titleView;
      this.listView = listView;
      this.subtitleView = subtitleView;
      this.actionButton = actionButton;
      this.footerView = footerView;
      this.contentLayout = contentLayout;
   }

   /** Discover's parcels bucket row (R.layout.discover_mnu_bucket_view) in [parent]. */
   public static ListScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // When attachToParent is true and parent is non-null, inflate returns the parent rather than
      // the new row, hence the lookup below.
      View view = inflater.inflate(R.layout.discover_mnu_bucket_view, parent, attachToParent);
      // The new row is the parent's last child: if the parent had 3 children before inflating,
      // getChildAt(3) returns it. If attachToParent is true and parent is null, this line throws a
      // NullPointerException.
      return new BucketBindingImpl(attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : view);
   }
}
