/*
 * Looks up the label fragment's five view fields in the inflated layout and clears them again on
 * unbind. bind hands the work to InnerUnbinder, whose constructor first lets the base binder fill
 * the inherited fields and then fills these five. Its unbind must run when the views go away so
 * the fragment stops holding them.
 */
package com.lorveno.project.fragment.contacts;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.ui.basic.view.CustomListView;
import com.calvafen.frame.widget.section.RUIStickySectionLayout;

public class ContactsLabelFragment$$ViewBinder<T extends ContactsLabelFragment>
        extends BasicFragment$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ContactsLabelFragment>
            extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target, Finder finder, Object source) {
            super(target, finder, source);
            // Each lookup is required, so a layout without one of these ids fails here instead of
            // leaving a null field. The quoted name only labels that failure.
            target.mSectionLayout = finder.findRequiredViewAsType(source,
                    R.id.contacts_label_uncheck_section, "field 'mSectionLayout'",
                    RUIStickySectionLayout.class);
            target.nuCheckView = finder.findRequiredViewAsType(source,
                    R.id.contacts_label_uncheck_view, "field 'nuCheckView'",
                    CustomListView.class);
            target.checkView = finder.findRequiredViewAsType(source,
                    R.id.contacts_label_check, "field 'checkView'",
                    CustomListView.class);
            target.uncheck_text = finder.findRequiredViewAsType(source,
                    R.id.contacts_label_uncheck_text, "field 'uncheck_text'",
                    TextView.class);
            target.check_text = finder.findRequiredViewAsType(source,
                    R.id.contacts_label_check_text, "field 'check_text'",
                    TextView.class);
        }

        @Override
        public void unbind() {
            // Kept in a local so the five fields below are cleared on the same target, whatever
            // the base unbind does to this.target.
            T target = this.target;
            super.unbind();
            target.mSectionLayout = null;
            target.nuCheckView = null;
            target.checkView = null;
            target.uncheck_text = null;
            target.check_text = null;
        }
    }
}
