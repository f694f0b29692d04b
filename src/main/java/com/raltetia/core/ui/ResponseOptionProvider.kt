/*
 * One read-only property, through which implementers expose the ResponseOption behind them.
 */
package com.raltetia.core.ui

import com.raltetia.core.model.placement.ResponseOption

/**
 * Gives the response option a selected button stands for.
 */
interface ResponseOptionProvider {
    val responseOption: ResponseOption
}
