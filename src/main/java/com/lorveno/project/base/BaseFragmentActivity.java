/*
 * Abstract app-level subclass of RUIFragmentActivity that declares no members of its own.
 */
package com.lorveno.project.base;

import com.calvafen.frame.arch.RUIFragmentActivity;

public abstract class BaseFragmentActivity extends RUIFragmentActivity  {


}
