package app.ui.listeners

import com.google.gson.reflect.TypeToken
import com.obrolix.main.bean.SignInfoBean

/** The Gson type of the sign-in board answer, read by SignBoardCallback. */
class SignInfoCallback : TypeToken<SignInfoBean>()
