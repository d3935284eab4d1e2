/*
 * Sends group-join and Dynamic.GetDynamic requests through ApiClient and hands each response to a
 * callback object instead of returning it. Both join calls take the token and uid from
 * AccountManager and wrap them with the invitation token in a JoinGroupEntity sent as a JSON body.
 * They differ only in endpoint and callback.
 */
package com.garrevex.phonelive.http

import app.account.AccountManager
import app.chat.ActionRunner
import app.dialogs.SwitchSupplier
import app.dispatch4.UploadResultCallback
import app.dynamic.dialog.ActionSupplier
import app.chat.holder.InvitationTokenAction
import app.ui.listeners.ActivityCallback
import app.media.AppUtils
import app.api.ApiClient
import app.api.ImageSelectionHelper
import app.api.ApiClient as RequestFieldReader

object ImGroupRequests {

    fun checkGroupJoinToken(
        invitationToken: String,
        actionHolderI: InvitationTokenAction,
        actionHolderII: InvitationTokenAction,
        actionHolderIII: InvitationTokenAction,
        supplier: ActionSupplier,
    ) {
        val request = ApiClient.getInstance().createGet("Group.CheckJoinGroupToken", "checkGroupJoinToken")

        val tokenStr: String = AccountManager.getInstance().token
        // uid is converted with toInt because JoinGroupEntity declares uid as Int.
        val uid: Int = AccountManager.getInstance().uid.toInt()
        val joinGroupEntity: ImHttpHelper.JoinGroupEntity = ImHttpHelper.JoinGroupEntity(tokenStr, uid, invitationToken)

        // the entity is sent as the JSON request body
        request.params("jsonBodyKey", AppUtils.toJson2(joinGroupEntity))

        // The response goes to UploadResultCallback, built from the three holders, a reference to
        // supplier.invoke and the value 2.
        request.executeByJsonBody(UploadResultCallback(actionHolderI, actionHolderII, actionHolderIII, supplier::invoke, 2))
    }

    /** Accepting a group invitation starts with the check of its token (= [checkGroupJoinToken]). */
    fun acceptInvitation(
        invitationToken: String,
        actionHolderI: InvitationTokenAction,
        actionHolderII: InvitationTokenAction,
        actionHolderIII: InvitationTokenAction,
        supplier: ActionSupplier,
    ) = checkGroupJoinToken(invitationToken, actionHolderI, actionHolderII, actionHolderIII, supplier)

    @JvmStatic
    fun inviteUserToGroup(invitationToken: String, actionHolderCenter: ActionRunner, supplier: SwitchSupplier) {

        val request = ApiClient.getInstance().createGet("Group.Join", "inviteUserToGroup")

        val tokenStr: String = AccountManager.getInstance().token
        val uid: Int = AccountManager.getInstance().uid.toInt()
        // This body is the same as in checkGroupJoinToken, but it is sent to Group.Join.
        val joinGroupEntity: ImHttpHelper.JoinGroupEntity = ImHttpHelper.JoinGroupEntity(tokenStr, uid, invitationToken)

        request.params("jsonBodyKey", AppUtils.toJson2(joinGroupEntity))
        request.executeByJsonBody(ActivityCallback(20, actionHolderCenter, supplier))
    }

    @JvmStatic
    fun getDynamicInfo(dynamicId: String?, callback: ImageSelectionHelper?) {
        val request = ApiClient.getInstance().createPost("Dynamic.GetDynamic", "getDynamicInfo")
        // The token comes from what RequestFieldReader, an alias of ApiClient, returns for this
        // request and the "uid" key, not from AccountManager.
        val token = RequestFieldReader.read(request, "uid").token
        request.params("token", token)
        request.params("dynamicid", dynamicId)
        // With a null callback the request is built but never executed.
        if (callback != null) request.execute(callback)
    }
}
