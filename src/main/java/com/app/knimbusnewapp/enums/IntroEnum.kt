/*
 * Three onboarding pages in order, each pairing a drawable with title and body string resource
 * IDs.
 */
package com.app.knimbusnewapp.enums

import com.app.knimbusnewapp.R

enum class IntroEnum(val icon:Int, val title:Int, val desc:Int)
{
    A(R.drawable.onboarding_1,R.string.onboarding_title_1,R.string.onboarding_body_1),
    B(R.drawable.onboarding_2,R.string.onboarding_title_2,R.string.onboarding_body_2),
    C(R.drawable.onboarding_3,R.string.onboarding_title_3,R.string.onboarding_body_3),
}
