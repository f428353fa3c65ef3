/*
 * Binds the views of the rich-text editor screen to RichEditorFragment and releases them again.
 * bind hands the work to InnerUnbinder. Its constructor first lets the base binder bind its own
 * views. It then looks up each required view by id, stores eleven of them into the fragment's
 * fields, and attaches a click listener to eighteen of them, all forwarding to onRichClieck. The
 * unbinder keeps its own references to those eighteen views so unbind can detach the listeners
 * later. bind must come first, because unbind dereferences those stored views.
 */
package com.lorveno.project.fragment.util;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.fragment.util.view.HorizontalselectedView;
import com.lorveno.project.widgets.richeditor.RichEditor;

/**
 * Generic in T, so one binder serves RichEditorFragment and any subclass, and the base fragment
 * binder handles inherited views.
 */
public class RichEditorFragment$$ViewBinder<T extends RichEditorFragment> extends BasicFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The returned Unbinder owns every reference and listener made during binding, so the
        // caller has to keep it in order to release them later.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Extends the base unbinder, so base-class views and this screen's views are bound and
     * released by the same object.
     */
    protected static class InnerUnbinder<T extends RichEditorFragment> extends BasicFragment$$ViewBinder
            .InnerUnbinder<T> {
        /**
         * Each of these holds a view that got a click listener. They are kept only so unbind can
         * remove the listener and drop the reference. The two colour checkboxes are also stored on
         * the fragment; the rest are not.
         */
        private View viewTxtColor;
        private View viewTxtBack;
        private View viewUndo;
        private View viewFontSizeLayout;
        private View viewImage;
        private View viewLink;
        private View viewInsertNumbers;
        private View viewRedo;
        private View viewFont;
        private View viewBold;
        private View viewItalic;
        private View viewStrikethrough;
        private View viewAlignCenter;
        private View viewAlignRight;
        private View viewInsertBullets;
        private View viewAlignLeft;
        private View viewUnderline;
        private View viewLine;

        /**
         * All binding happens in this constructor. If any required id is missing from source, the
         * Finder lookup throws and no Unbinder is returned.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            // Base views are bound before this screen's, matching unbind, which also calls super
            // first.
            super(target, finder, source);
            View view;
            // The description names both the field and the method because this one view serves
            // both. Finder uses it only in the error raised when the id is absent.
            view = finder.findRequiredView(source, R.id.rich_txt_color, "field 'richTxtColor' and method " +
                    "'onRichClieck'");
            // castView checks the view against the fragment's CheckBox field type and reports a
            // mismatch using the same id and field name.
            target.richTxtColor = finder.castView(view, R.id.rich_txt_color, "field 'richTxtColor'");
            // Kept apart from target.richTxtColor because unbind nulls that field before it
            // removes this view's listener.
            viewTxtColor = view;
            // Every listener delegates to the same onRichClieck, which tells the buttons apart by
            // v.getId(). The library's debouncing base class filters rapid repeated clicks before
            // doClick runs.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onRichClieck(v);
                }
            });
            view = finder.findRequiredView(source, R.id.rich_txt_back, "field 'richTxtBack' and method " +
                    "'onRichClieck'");
            target.richTxtBack = finder.castView(view, R.id.rich_txt_back, "field 'richTxtBack'");
            viewTxtBack = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onRichClieck(v);
                }
            });
            // Views bound only as fields get no listener, so they need no stored reference.
            // findRequiredViewAsType does the lookup and the type check in one call.
            target.mEditor = finder.findRequiredViewAsType(source, R.id.rich_editor, "field 'mEditor'", RichEditor
                    .class);
            target.richTextLayout = finder.findRequiredViewAsType(source, R.id.rich_text_layout, "field " +
                    "'richTextLayout'", HorizontalScrollView.class);
            target.richBottom = finder.findRequiredViewAsType(source, R.id.rich_bottom, "field 'richBottom'", LinearLayout
                    .class);
            target.richMain = finder.findRequiredViewAsType(source, R.id.rich_main, "field 'richMain'",
                    RelativeLayout.class);
            target.fontSizeTxt = finder.findRequiredViewAsType(source, R.id.rich_font_size_txt, "field " +
                    "'fontSizeTxt'", TextView.class);
            target.horizontal = finder.findRequiredViewAsType(source, R.id.rich_horizontal, "field 'horizontal'",
                    HorizontalScrollView.class);
            target.horizontalSelectedSize = finder.findRequiredViewAsType(source, R.id
                    .rich_horizontal_selected_size, "field 'horizontalSelectedSize'", HorizontalselectedView.class);
            target.horizontalSelectedTxtColor = finder.findRequiredViewAsType(source, R.id
                    .rich_horizontal_selected_text_color, "field 'horizontalSelectedTxtColor'", HorizontalselectedView.class);
            target.horizontalSelectedTxtBack = finder.findRequiredViewAsType(source, R.id
                    .rich_horizontal_selected_text_back, "field 'horizontalSelectedTxtBack'", HorizontalselectedView.class);
            // From here on each view is needed only for its click, so the result goes to a stored
            // reference, not to a fragment field.
            view = finder.findRequiredView(source, R.id.rich_undo, "method 'onRichClieck'");
            viewUndo = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onRichClieck(v);
                }
            });
            view = finder.findRequiredView(source, R.id.rich_redo, "method 'onRichClieck'");
            viewRedo = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onRichClieck(v);
                }
            });
            view = finder.findRequiredView(source, R.id.rich_font, "method 'onRichClieck'");
            viewFont = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onRichClieck(v);
                }
            });
            view = finder.findRequiredView(source, R.id.rich_bold, "method 'onRichClieck'");
            viewBold = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onRichClieck(v);
                }
            });
            view = finder.findRequiredView(source, R.id.rich_italic, "method 'onRichClieck'");
            viewItalic = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onRichClieck(v);
                }
            });
            view = finder.findRequiredView(source, R.id.rich_strikethrough, "method 'onRichClieck'");
            viewStrikethrough = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onRichClieck(v);
                }
            });
            view = finder.findRequiredView(source, R.id.rich_underline, "method 'onRichClieck'");
            viewUnderline = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onRichClieck(v);
                }
            });
            view = finder.findRequiredView(source, R.id.rich_align_left, "method 'onRichClieck'");
            viewAlignLeft = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onRichClieck(v);
                }
            });
            view = finder.findRequiredView(source, R.id.rich_align_center, "method 'onRichClieck'");
            viewAlignCenter = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onRichClieck(v);
                }
            });
            view = finder.findRequiredView(source, R.id.rich_align_right, "method 'onRichClieck'");
            viewAlignRight = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onRichClieck(v);
                }
            });
            view = finder.findRequiredView(source, R.id.rich_insert_bullets, "method 'onRichClieck'");
            viewInsertBullets = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onRichClieck(v);
                }
            });
            view = finder.findRequiredView(source, R.id.rich_insert_numbers, "method 'onRichClieck'");
            viewInsertNumbers = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onRichClieck(v);
                }
            });
            view = finder.findRequiredView(source, R.id.rich_image, "method 'onRichClieck'");
            viewImage = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onRichClieck(v);
                }
            });
            view = finder.findRequiredView(source, R.id.rich_link, "method 'onRichClieck'");
            viewLink = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onRichClieck(v);
                }
            });
            view = finder.findRequiredView(source, R.id.rich_line, "method 'onRichClieck'");
            viewLine = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onRichClieck(v);
                }
            });
            // The font-size row is clickable as a whole. Its click reaches onRichClieck, which
            // opens or closes the size picker.
            view = finder.findRequiredView(source, R.id.rich_font_size_layout, "method 'onRichClieck'");
            viewFontSizeLayout = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onRichClieck(v);
                }
            });
        }

        /**
         * Releases what the constructor set up, in the same grouping: base views first, then
         * fragment fields, then each listener together with its stored view.
         */
        @Override
        public void unbind() {
            // The target is read into a local before super.unbind() runs, so the fragment fields
            // below can still be cleared afterwards.
            T target = this.target;
            super.unbind();
            // After these lines the fragment holds no bound views. Fragment code that touches
            // these fields after unbind will find null.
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
            // Each listener is removed before its reference is dropped. The anonymous listener
            // captures target, so this stops the view from calling back into the fragment.
            viewTxtColor.setOnClickListener(null);
            viewTxtColor = null;
            viewTxtBack.setOnClickListener(null);
            viewTxtBack = null;
            viewUndo.setOnClickListener(null);
            viewUndo = null;
            viewRedo.setOnClickListener(null);
            viewRedo = null;
            viewFont.setOnClickListener(null);
            viewFont = null;
            viewBold.setOnClickListener(null);
            viewBold = null;
            viewItalic.setOnClickListener(null);
            viewItalic = null;
            viewStrikethrough.setOnClickListener(null);
            viewStrikethrough = null;
            viewUnderline.setOnClickListener(null);
            viewUnderline = null;
            viewAlignLeft.setOnClickListener(null);
            viewAlignLeft = null;
            viewAlignCenter.setOnClickListener(null);
            viewAlignCenter = null;
            viewAlignRight.setOnClickListener(null);
            viewAlignRight = null;
            viewInsertBullets.setOnClickListener(null);
            viewInsertBullets = null;
            viewInsertNumbers.setOnClickListener(null);
            viewInsertNumbers = null;
            viewImage.setOnClickListener(null);
            viewImage = null;
            viewLink.setOnClickListener(null);
            viewLink = null;
            viewLine.setOnClickListener(null);
            viewLine = null;
            viewFontSizeLayout.setOnClickListener(null);
            viewFontSizeLayout = null;
        }
    }
}
