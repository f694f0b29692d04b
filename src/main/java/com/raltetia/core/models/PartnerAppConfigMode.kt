/*
 * Makes a nullable color mode parcelable by writing a presence flag, then the enum name, and
 * reading them back in that order.
 */
package com.raltetia.core.models

import android.os.Parcel
import android.os.Parcelable

public data class PartnerAppConfigMode(val colorMode: ColorMode?) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 0 flag means null and no string follows, which is why createFromParcel checks it
        // before reading.
        parcel.writeInt(if(colorMode != null) 1 else 0)
        colorMode?.let {
            parcel.writeString(it.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PartnerAppConfigMode> {
        override fun createFromParcel(parcel: Parcel): PartnerAppConfigMode {
            // valueOf fails unless the stored name matches a current ColorMode constant.
            return PartnerAppConfigMode(
                colorMode = if (parcel.readInt() == 0) null else ColorMode.valueOf(
                    parcel.readString()!!
                )
            )
        }

        override fun newArray(size: Int): Array<PartnerAppConfigMode?> {
            return arrayOfNulls(size)
        }
    }
}
