/*
 * Declares a view model that adds no members to BaseVM.
 */
package com.app.knimbusnewapp.vm

import com.app.knimbusnewapp.vm.base.BaseVM

class IntroVM : BaseVM()
