/*
 * Category groups a list of Drama items under a name and a source and passes them between Android
 * components as a Parcelable. writeToParcel writes the name, the source, the list size and then
 * each Drama. CategoryCreator reads them back in exactly that order, so the two must be changed
 * together. Equality and hashing use only name and source.
 */
package com.tools.app.mvi

import android.os.Parcel
import android.os.Parcelable
import com.tools.app.db.Drama

class Category(
    val name: String = "",
    val source: String = "",
    val data: MutableList<Drama> = mutableListOf()
) : Parcelable {

    /**
     * Two categories with the same name and source are equal even when their data lists differ,
     * which keeps equals consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Category

        if (name != other.name) return false
        if (source != other.source) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + source.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(source)

        // The count is written before the items so createFromParcel knows how many Drama records
        // to read back; an empty list writes 0 and reads nothing.
        out.writeInt(data.size)
        data.forEach {
            it.writeToParcel(out, flags)
        }
    }

    override fun toString(): String {
        return "Category(name=$name, source=$source, data=$data)"
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Category> = CategoryCreator()
    }

    class CategoryCreator : Parcelable.Creator<Category> {
        override fun createFromParcel(input: Parcel): Category {
            val name = input.readString()
            val source = input.readString()

            val size = input.readInt()
            // The list is presized to the stored count, and each item is read with Drama.CREATOR
            // to mirror the Drama.writeToParcel calls above.
            val data = ArrayList<Drama>(size)
            for (i in 0 until size) {
                val drama = Drama.CREATOR.createFromParcel(input)
                data.add(drama)
            }

            return Category(name, source, data)
        }

        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }
    }
}
