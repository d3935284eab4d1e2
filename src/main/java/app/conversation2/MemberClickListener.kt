/*
 * Passes the tapped member's user id and name to the row's callback, only while
 * AppUtils.canTriggerNow() returns true.
 */
package app.conversation2

import android.view.View
import app.media.AppUtils
import com.garrevex.phonelive.bean.GroupMemberSectionItem
import com.garrevex.phonelive.bean.SelectAtMember

class MemberClickListener(holder:MemberViewHolder,item: GroupMemberSectionItem.MemberItem,atAll:Boolean,name:String?):View.OnClickListener{
    val holder:MemberViewHolder=holder;
    val item:GroupMemberSectionItem.MemberItem=item;
    val atAll:Boolean=atAll;
    val name:String?=name;
    override fun onClick(view: View?) {
        if (AppUtils.canTriggerNow()) {
            // For the at-all entry the name's first character is dropped; a null name throws here.
            this.holder.onClickItem.invoke(
                SelectAtMember(
                    this.item.member.userId,if(this.atAll) this.name!!.substring(1) else this.name!!
                )
            )
        }

    }

}
