/*
 * Keyguard-dismiss callback with no overrides, passed by DispatchActivity when it unlocks the
 * screen.
 */
package com.ralvalix.driver.ui.dipatching

import android.app.KeyguardManager

class DismissCallback : KeyguardManager.KeyguardDismissCallback()
