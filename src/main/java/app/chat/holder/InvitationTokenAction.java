/*
 * Sets the used and expired token flags on a group invitation's info according to the stored type,
 * then runs the given ActionRunner.
 */
package app.chat.holder;

import app.chat.ActionRunner;
import com.garrevex.phonelive.bean.GroupInvitationMsgExt;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class InvitationTokenAction implements Function0 {
   public final int type;
   public final GroupInvitationMsgExt ext;
   public final ActionRunner runner;

   public InvitationTokenAction(GroupInvitationMsgExt ext, ActionRunner runner, int type) {
      this.type = type;
      this.ext = ext;
      this.runner = runner;
   }

   @Override
   public final Object invoke() {
      // Type 0 clears both flags. Type 1 marks the token used and not expired. Any other value
      // marks it expired and not used. The two flags never end up true together.
      switch(this.type) {
      case 0: {
         GroupInvitationMsgExt ext = this.ext;
         ext.getInvitationInfo().setTokenUsed(false);
         ext.getInvitationInfo().setTokenExpired(false);
         // The runner runs only after both flags are written, so anything it triggers sees the new
         // token state.
         this.runner.invoke();
         return Unit.INSTANCE;
      }
      case 1: {
         GroupInvitationMsgExt ext = this.ext;
         ext.getInvitationInfo().setTokenUsed(true);
         ext.getInvitationInfo().setTokenExpired(false);
         this.runner.invoke();
         return Unit.INSTANCE;
      }
      default: {
         GroupInvitationMsgExt ext = this.ext;
         ext.getInvitationInfo().setTokenExpired(true);
         ext.getInvitationInfo().setTokenUsed(false);
         this.runner.invoke();
         return Unit.INSTANCE;
      }
      }
   }
}
