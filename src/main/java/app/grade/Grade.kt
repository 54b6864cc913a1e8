/*
 * Holds one grade record and carries it through Android Parcels. Setters trim text, and getters
 * trim again because values from the constructor or a Parcel arrive untrimmed.
 */
package app.grade

import android.os.Parcel
import android.os.Parcelable
import app.res2.StringRes2
import com.velrator.base.BaseApplication

data class Grade(private var gradeId: Int = 0,
                 private var name: String? = null,
                 private var groupName: String? = null,
                 private var simpleName: String? = null,
                 private var groupType: Int = 0) : Parcelable {

    companion object {
        /**
         * Built on first access to the companion, so BaseApplication's context must exist by then.
         * The id is -1 and each text field gets the unknown label.
         */
        val UNKNOWN = Grade(-1, BaseApplication.getCtx().getString(StringRes2.unknown),
                BaseApplication.getCtx().getString(StringRes2.unknown),
                BaseApplication.getCtx().getString(StringRes2.unknown), 0)

        @JvmField
        val CREATOR = GradeCreator()
    }

    override fun describeContents() = 0

    /**
     * Write order (int, three strings, int) must match the read order in createFromParcel, or
     * values land in the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(gradeId)
            writeString(name)
            writeString(groupName)
            writeString(simpleName)
            writeInt(groupType)
        }
    }

    class GradeCreator : Parcelable.Creator<Grade> {
        override fun createFromParcel(dest: Parcel): Grade {
            // Kotlin evaluates arguments left to right, so the reads follow the order
            // writeToParcel used.
            return Grade(dest.readInt(), dest.readString(), dest.readString(), dest.readString(), dest.readInt())
        }

        override fun newArray(size: Int): Array<Grade?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "Grade(id=$gradeId, _name=$name, _groupName=$groupName, _simpleName=$simpleName, groupType=$groupType)"
    }


    fun setGroupName(groupName: String?) {
        // Example: " Grade 1 " is stored as "Grade 1"; null stays null.
        this.groupName = groupName?.trim()
    }

    fun setGroupType(groupType: Int) {
        this.groupType = groupType
    }

    fun getGroupType() = this.groupType

    fun setName(name: String?) {
        this.name = name?.trim()
    }

    fun setGradeId(gradeId: Int) {
        this.gradeId = gradeId
    }

    fun getGradeId() = this.gradeId

    fun setSimpleName(simpleName: String?) {
        this.simpleName = simpleName?.trim()
    }

    fun getName() = this.name?.trim()

    fun getSimpleName() = this.simpleName?.trim()

    fun getGroupName() = this.groupName?.trim()
}
