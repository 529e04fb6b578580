/*
 * Holds the contact-detail binding and, on each invocation, applies markMandatory to its
 * residential-phone input layout.
 */
package com.app.knimbusnewapp.fragments

import com.app.knimbusnewapp.databinding.FragmentContactDetailBinding
import com.app.knimbusnewapp.util.markMandatory

class SetMandatoryResidentialPhone(private val binding: FragmentContactDetailBinding):()->Unit
{
    override fun invoke()
    {
        binding.tilResidentialPhone.markMandatory()
    }
}
