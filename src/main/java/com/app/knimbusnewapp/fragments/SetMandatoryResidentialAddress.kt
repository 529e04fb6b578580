/*
 * Wraps one markMandatory call on the residential-address input layout as a no-argument function
 * that can be stored and invoked later.
 */
package com.app.knimbusnewapp.fragments

import com.app.knimbusnewapp.databinding.FragmentContactDetailBinding
import com.app.knimbusnewapp.util.markMandatory

class SetMandatoryResidentialAddress(private val binding: FragmentContactDetailBinding):()->Unit
{
    override fun invoke()
    {
        binding.tilResidentialAddress.markMandatory()
    }
}
