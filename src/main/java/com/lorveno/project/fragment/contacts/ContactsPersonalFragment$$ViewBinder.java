/*
 * Binds the contacts fragment's views after its parent binder has bound its own. Construction
 * looks up six required views by id in the source and stores each in its field, and unbinding
 * clears them after the parent's unbind. Butter Knife's findRequiredViewAsType throws if a view is
 * missing or has another type, so binding fails rather than leaving a field null.
 */
package com.lorveno.project.fragment.contacts;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.fragment.components.section.YHBaseSectionLayoutFragment$$ViewBinder;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.ui.basic.view.RefreshListView;
import com.calvafen.frame.widget.RUITopBarLayout;

public class ContactsPersonalFragment$$ViewBinder<T extends ContactsPersonalFragment>
        extends YHBaseSectionLayoutFragment$$ViewBinder<T>
{

    @Override
    public Unbinder bind(Finder finder, T obj, Object source)
    {
        // The returned unbinder does all the lookups in its constructor, so the fields are set by
        // the time bind returns.
        return new InnerUnbinder<>(obj, finder, source);
    }

    protected static class InnerUnbinder<T extends ContactsPersonalFragment>
            extends YHBaseSectionLayoutFragment$$ViewBinder.InnerUnbinder<T>
    {

        protected InnerUnbinder(T target, Finder finder, Object source)
        {
            // The parent's fields are bound first, then this fragment's six views in declaration
            // order.
            super(target, finder, source);
            target.mTopBar = finder.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'",
                    RUITopBarLayout.class);
            target.mSearchEditText = finder.findRequiredViewAsType(source, R.id.search_box, "field 'mSearchEditText'",
                    ClearEditText.class);
            target.mRefreshListView = finder.findRequiredViewAsType(source, R.id.search_list, "field 'mRefreshListView'",
                    RefreshListView.class);
            target.activitySearchBox = finder.findRequiredViewAsType(source, R.id.activity_search_box, "field 'activitySearchBox'",
                    LinearLayout.class);
            target.pullToFrame = finder.findRequiredViewAsType(source, R.id.pull_to_frame, "field 'pullToFrame'",
                    FrameLayout.class);
            target.contactsClientScreen = finder.findRequiredViewAsType(source, R.id.contacts_client_screen, "field 'contactsClientScreen'",
                    LinearLayout.class);
        }

        @Override
        public void unbind()
        {
            // The target is read into a local before super.unbind(), and the same object's fields
            // are then set to null.
            ContactsPersonalFragment target = (ContactsPersonalFragment) this.target;

            super.unbind();
            target.mTopBar = null;
            target.mSearchEditText = null;
            target.mRefreshListView = null;
            target.activitySearchBox = null;
            target.pullToFrame = null;
            target.contactsClientScreen = null;

        }
    }
}
