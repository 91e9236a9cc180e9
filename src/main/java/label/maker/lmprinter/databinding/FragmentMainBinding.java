/*
 * Gives typed access to the ten views of the fragment_main layout, whose root is a RelativeLayout.
 * inflate builds the tree from R.layout.fragment_main and hands its root to bind. bind looks up
 * each view in field order and stops at the first id it cannot find, reporting that id in a
 * NullPointerException. When all are present, the private constructor stores them, and the fields
 * stay fixed for the life of the binding.
 */
package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import label.maker.lmprinter.R;

public final class FragmentMainBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot. Its type matches the cast bind applies to the view it is given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowUpDownIc;

  @NonNull
  public final TextView cancelTxt;

  /**
   * This binding holds two RecyclerViews, categoriesRecycler and recycler, looked up under
   * different ids. Each is a separate view with its own adapter.
   */
  @NonNull
  public final RecyclerView categoriesRecycler;

  @NonNull
  public final AppCompatImageView crossIcSearch;

  @NonNull
  public final TextView personalizedRecentText;

  @NonNull
  public final RecyclerView recycler;

  /**
   * The search field. Its class must be AppCompatAutoCompleteTextView, or the typed assignment in
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView searchEdit;

  @NonNull
  public final ImageView searchIconIc;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final LinearLayout sortByParentLayout;

  /**
   * Private, so only bind creates instances, after null-checking all ten views. The order of the
   * parameters must stay in step with the argument list in bind.
   */
  private FragmentMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrowUpDownIc,
      @NonNull TextView cancelTxt, @NonNull RecyclerView categoriesRecycler,
      @NonNull AppCompatImageView crossIcSearch, @NonNull TextView personalizedRecentText,
      @NonNull RecyclerView recycler, @NonNull AppCompatAutoCompleteTextView searchEdit,
      @NonNull ImageView searchIconIc, @NonNull RelativeLayout searchLayout,
      @NonNull LinearLayout sortByParentLayout) {
    this.rootView = rootView;
    this.arrowUpDownIc = arrowUpDownIc;
    this.cancelTxt = cancelTxt;
    this.categoriesRecycler = categoriesRecycler;
    this.crossIcSearch = crossIcSearch;
    this.personalizedRecentText = personalizedRecentText;
    this.recycler = recycler;
    this.searchEdit = searchEdit;
    this.searchIconIc = searchIconIc;
    this.searchLayout = searchLayout;
    this.sortByParentLayout = sortByParentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes get no parent LayoutParams and the
   * caller must attach the view itself.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true with a null parent throws a NullPointerException at addView,
   * because parent is then used directly.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the RelativeLayout root, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it still holds the id that failed.
    int id;
    // Example: if sortByParentLayout is absent, the nine lookups above it succeed, and the last
    // one breaks out with id set to R.id.sortByParentLayout. The exception then names that view.
    missingId: {
      id = R.id.arrowUpDownIc;
      ImageView arrowUpDownIc = ViewBindings.findChildViewById(rootView, id);
      if (arrowUpDownIc == null) {
        break missingId;
      }

      id = R.id.cancelTxt;
      TextView cancelTxt = ViewBindings.findChildViewById(rootView, id);
      if (cancelTxt == null) {
        break missingId;
      }

      id = R.id.categoriesRecycler;
      RecyclerView categoriesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (categoriesRecycler == null) {
        break missingId;
      }

      id = R.id.crossIcSearch;
      AppCompatImageView crossIcSearch = ViewBindings.findChildViewById(rootView, id);
      if (crossIcSearch == null) {
        break missingId;
      }

      id = R.id.personalizedRecentText;
      TextView personalizedRecentText = ViewBindings.findChildViewById(rootView, id);
      if (personalizedRecentText == null) {
        break missingId;
      }

      // The same R.id.recycler id appears in other layouts. The search only covers the tree under
      // rootView, so it finds this layout's view.
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.searchEdit;
      AppCompatAutoCompleteTextView searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.searchIconIc;
      ImageView searchIconIc = ViewBindings.findChildViewById(rootView, id);
      if (searchIconIc == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.sortByParentLayout;
      LinearLayout sortByParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortByParentLayout == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the view given to bind is not a RelativeLayout.
      return new FragmentMainBinding((RelativeLayout) rootView, arrowUpDownIc, cancelTxt,
          categoriesRecycler, crossIcSearch, personalizedRecentText, recycler, searchEdit,
          searchIconIc, searchLayout, sortByParentLayout);
    }
    // Converts the numeric id into its package:type/entry resource name, so the error message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
