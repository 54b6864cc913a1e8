/*
 * Mutable data record holding one integer field, isLinkDevice.
 */
package com.velrator.livestudent.mod_renrador.ext.model

data class State(
    var isLinkDevice: Int
)
