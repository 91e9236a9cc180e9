/*
 * Gives typed access to the stickers screen, whose layout has a CoordinatorLayout root holding one
 * RecyclerView. The inflate overloads build the tree from R.layout.fragment_stickers and hand it
 * to bind. bind fails with a NullPointerException naming the ID if the recycler is absent.
 */
package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import label.maker.lmprinter.R;

/**
 * A view binding for resource label.maker.lmprinter:layout/fragment_stickers.xml.
 */
public final class FragmentStickersBinding implements ViewBinding {
  /**
   * bind casts the view it receives to this type, so a tree with any other top element fails with
   * a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView stickersRecycler;

  private FragmentStickersBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView stickersRecycler) {
    this.rootView = rootView;
    this.stickersRecycler = stickersRecycler;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStickersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses the parent only for layout params. The view is added to the parent afterwards,
   * and only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static FragmentStickersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_stickers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStickersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single required view, the block either returns a finished binding or breaks out with
    // id still holding R.id.stickersRecycler.
    missingId: {
      id = R.id.stickersRecycler;
      RecyclerView stickersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (stickersRecycler == null) {
        break missingId;
      }

      return new FragmentStickersBinding((CoordinatorLayout) rootView, stickersRecycler);
    }
    // The resource name makes the exception message readable, ending in id/stickersRecycler for
    // this layout's only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
