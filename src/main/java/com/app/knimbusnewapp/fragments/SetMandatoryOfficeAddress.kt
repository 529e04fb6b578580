/*
 * Applies markMandatory to the office-address input layout of the contact-detail binding whenever
 * this callback is invoked.
 */
package com.app.knimbusnewapp.fragments

import com.app.knimbusnewapp.databinding.FragmentContactDetailBinding
import com.app.knimbusnewapp.util.markMandatory

class SetMandatoryOfficeAddress(private val binding: FragmentContactDetailBinding):()->Unit
{
    override fun invoke()
    {
        binding.tilOfficeAddress.markMandatory()
    }
}
