package app.chat.binding

/** The group invitation details screen's binding (ActionSupplier kind 19 inflates it). */
typealias ItemGroupInviteBinding = bindings.ConfigurableSheetFragment
