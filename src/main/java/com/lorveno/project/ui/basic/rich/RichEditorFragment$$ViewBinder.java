/*
 * Connects a RichEditorFragment to the views of its layout and later lets go of them. bind returns
 * a RichEditorBinder. Its constructor finds each view by id through the Finder and stores it in
 * the fragment's fields. It also sends every toolbar click to the fragment's single onRichClieck
 * method. The binder keeps its own reference to each clickable view, so that unbind can remove
 * those listeners after clearing the fragment's fields. The expected order is one bind, then one
 * unbind for that binder.
 */
package com.lorveno.project.ui.basic.rich;

import android.view.View;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.widgets.richeditor.RichEditor;

/**
 * The binder extends the base fragment binder, so the base binder's constructor runs before these
 * lookups. The base binder's unbind also runs before this class clears its own references.
 */
public class RichEditorFragment$$ViewBinder<T extends RichEditorFragment> extends BaseFragment$$ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned binder is the Unbinder the fragment must keep. Until its unbind runs, the
    // fields stay filled and the click listeners stay attached to the views.
    return new RichEditorBinder<>(target, finder, source);
  }

  protected static class RichEditorBinder<T extends RichEditorFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {
    protected RichEditorBinder(final T target, Finder finder, Object source) {
      super(target, finder, source);
      View view;
      // findRequiredView stops binding with an error that quotes the description string when the
      // id is not in the layout being bound. So every id used here must exist in that layout.
      view = finder.findRequiredView(source, R.id.rich_txt_color, "field 'richTxtColor' and method 'onRichClieck'");
      // This view is both a field and a click target. castView converts it to the CheckBox type of
      // richTxtColor, and the untyped view is also kept in richTxtColorView so that unbind can
      // clear its listener.
      target.richTxtColor = finder.castView(view, R.id.rich_txt_color, "field 'richTxtColor'");
      richTxtColorView = view;
      // DebouncingOnClickListener drops rapid repeat clicks. Every toolbar button shares this one
      // handler, and onRichClieck tells them apart by the clicked view's id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onRichClieck(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rich_txt_back, "field 'richTxtBack' and method 'onRichClieck'");
      target.richTxtBack = finder.castView(view, R.id.rich_txt_back, "field 'richTxtBack'");
      richTxtBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onRichClieck(v);
        }
      });
      // These views need only a field, not a listener. They are found already cast to their class,
      // and the binder keeps no reference of its own because unbind has no listener to remove from
      // them.
      target.mEditor = finder.findRequiredViewAsType(source, R.id.rich_editor, "field 'mEditor'", RichEditor.class);
      target.richTextLayout = finder.findRequiredViewAsType(source, R.id.rich_text_layout, "field 'richTextLayout'", HorizontalScrollView.class);
      target.richBottom = finder.findRequiredViewAsType(source, R.id.rich_bottom, "field 'richBottom'", LinearLayout.class);
      target.richMain = finder.findRequiredViewAsType(source, R.id.rich_main, "field 'richMain'", RelativeLayout.class);
      target.fontSizeTxt = finder.findRequiredViewAsType(source, R.id.rich_font_size_txt, "field 'fontSizeTxt'", TextView.class);
      target.horizontal = finder.findRequiredViewAsType(source, R.id.rich_horizontal, "field 'horizontal'", HorizontalScrollView.class);
      // The size, text-color and background-color panels are found here so that initView can fill
      // them with data and listeners.
      target.horizontalSelectedSize = finder.findRequiredViewAsType(source, R.id.rich_horizontal_selected_size, "field 'horizontalSelectedSize'", HorizontalselectedView.class);
      target.horizontalSelectedTxtColor = finder.findRequiredViewAsType(source, R.id.rich_horizontal_selected_text_color, "field 'horizontalSelectedTxtColor'", HorizontalselectedView.class);
      target.horizontalSelectedTxtBack = finder.findRequiredViewAsType(source, R.id.rich_horizontal_selected_text_back, "field 'horizontalSelectedTxtBack'", HorizontalselectedView.class);
      // From here on, views get only the click handler. The fragment has no field for them, so the
      // binder's own reference is what unbind uses to detach the listener.
      view = finder.findRequiredView(source, R.id.rich_undo, "method 'onRichClieck'");
      undoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onRichClieck(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rich_redo, "method 'onRichClieck'");
      redoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onRichClieck(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rich_font, "method 'onRichClieck'");
      fontView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onRichClieck(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rich_bold, "method 'onRichClieck'");
      boldView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onRichClieck(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rich_italic, "method 'onRichClieck'");
      italicView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onRichClieck(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rich_strikethrough, "method 'onRichClieck'");
      strikethroughView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onRichClieck(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rich_underline, "method 'onRichClieck'");
      underlineView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onRichClieck(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rich_align_left, "method 'onRichClieck'");
      alignLeftView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onRichClieck(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rich_align_center, "method 'onRichClieck'");
      alignCenterView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onRichClieck(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rich_align_right, "method 'onRichClieck'");
      alignRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onRichClieck(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rich_insert_bullets, "method 'onRichClieck'");
      insertBulletsView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onRichClieck(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rich_insert_numbers, "method 'onRichClieck'");
      insertNumbersView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onRichClieck(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rich_image, "method 'onRichClieck'");
      imageView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onRichClieck(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rich_link, "method 'onRichClieck'");
      linkView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onRichClieck(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rich_line, "method 'onRichClieck'");
      lineView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onRichClieck(v);
        }
      });
      // Clicks on the font-size layout go to onRichClieck, which toggles the size panel.
      view = finder.findRequiredView(source, R.id.rich_font_size_layout, "method 'onRichClieck'");
      fontSizeLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onRichClieck(v);
        }
      });
    }

    @Override
    public void unbind() {
      // The target is read into a local before super.unbind(), so the fields below can still be
      // cleared whatever the base unbinder does with its own reference.
      RichEditorFragment target = this.target;
      super.unbind();

      // Nulling every bound field lets the fragment drop its views. Fragment code must not read
      // these fields between this call and the next bind.
      target.richTxtColor = null;
      target.richTxtBack = null;
      target.mEditor = null;
      target.richTextLayout = null;
      target.richBottom = null;
      target.richMain = null;
      target.fontSizeTxt = null;
      target.horizontal = null;
      target.horizontalSelectedSize = null;
      target.horizontalSelectedTxtColor = null;
      target.horizontalSelectedTxtBack = null;

      // Each listener is removed before its reference is dropped, so the anonymous listener, which
      // holds the target, no longer links the fragment to that view. Afterwards the stored
      // references are null, which means unbind is meant to run only once per bind.
      richTxtColorView.setOnClickListener(null);
      richTxtColorView = null;
      richTxtBackView.setOnClickListener(null);
      richTxtBackView = null;
      undoView.setOnClickListener(null);
      undoView = null;
      redoView.setOnClickListener(null);
      redoView = null;
      fontView.setOnClickListener(null);
      fontView = null;
      boldView.setOnClickListener(null);
      boldView = null;
      italicView.setOnClickListener(null);
      italicView = null;
      strikethroughView.setOnClickListener(null);
      strikethroughView = null;
      underlineView.setOnClickListener(null);
      underlineView = null;
      alignLeftView.setOnClickListener(null);
      alignLeftView = null;
      alignCenterView.setOnClickListener(null);
      alignCenterView = null;
      alignRightView.setOnClickListener(null);
      alignRightView = null;
      insertBulletsView.setOnClickListener(null);
      insertBulletsView = null;
      insertNumbersView.setOnClickListener(null);
      insertNumbersView = null;
      imageView.setOnClickListener(null);
      imageView = null;
      linkView.setOnClickListener(null);
      linkView = null;
      lineView.setOnClickListener(null);
      lineView = null;
      fontSizeLayoutView.setOnClickListener(null);
      fontSizeLayoutView = null;
    }

    /**
     * These references exist only so that unbind can clear click listeners. They are set in the
     * constructor and nulled in unbind.
     */
    private View richTxtColorView;

    private View richTxtBackView;

    private View undoView;

    private View redoView;

    private View fontView;

    private View boldView;

    private View italicView;

    private View strikethroughView;

    private View underlineView;

    private View alignLeftView;

    private View alignCenterView;

    private View alignRightView;

    private View insertBulletsView;

    private View insertNumbersView;

    private View imageView;

    private View linkView;

    private View lineView;

    private View fontSizeLayoutView;
  }
}
