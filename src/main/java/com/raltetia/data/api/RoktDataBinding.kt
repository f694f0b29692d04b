package com.raltetia.data.api

import com.raltetia.core.model.databinding.BindData
import com.raltetia.core.model.placement.OfferLayout

/**
 * Binds a layout's placeholders to the offer it shows.
 */
interface RoktDataBinding {
    /**
     * Fills the placeholders of [dataBinding] from [offer]; [contextKey] names the response option
     * that response placeholders read.
     */
    fun bindValue(dataBinding: String, contextKey: String? = null, offer: OfferLayout?): BindData

    /**
     * The offer's model of type [clazz] stored under [model], or null.
     */
    fun <T> bindModel(model: String, clazz: Class<T>, offer: OfferLayout?): T?
}
