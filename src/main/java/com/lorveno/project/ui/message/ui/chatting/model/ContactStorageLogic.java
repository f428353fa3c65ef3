/*
 * A public class with no fields or methods.
 */
package com.lorveno.project.ui.message.ui.chatting.model;

public class ContactStorageLogic {
}
