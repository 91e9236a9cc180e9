/*
 * Binds the tabbed templates layout, a ConstraintLayout root with one required RecyclerView. The
 * inflate paths build the tree from R.layout.fragment_tabbed_templates and defer to bind. bind is
 * the single place where the child is resolved and where a missing ID becomes an exception.
 */
package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import label.maker.lmprinter.R;

/**
 * A view binding for resource label.maker.lmprinter:layout/fragment_tabbed_templates.xml.
 */
public final class FragmentTabbedTemplatesBinding implements ViewBinding {
  /**
   * Set once from the view given to bind after a ConstraintLayout cast; getRoot returns this same
   * reference on every call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView templatesRecycler;

  private FragmentTabbedTemplatesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView templatesRecycler) {
    this.rootView = rootView;
    this.templatesRecycler = templatesRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabbedTemplatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent controls only the later addView call. Inflation itself never attaches, so bind
   * receives the layout's root and not the parent.
   */
  @NonNull
  public static FragmentTabbedTemplatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tabbed_templates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabbedTemplatesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before the search, so if templatesRecycler is not found, the code after this
    // block can still report which ID was missing.
    missingId: {
      id = R.id.templatesRecycler;
      RecyclerView templatesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (templatesRecycler == null) {
        break missingId;
      }

      return new FragmentTabbedTemplatesBinding((ConstraintLayout) rootView, templatesRecycler);
    }
    // Only reached on a failed lookup. The thrown NullPointerException carries the
    // package:id/templatesRecycler name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
