/*
 * Empty class with no fields or methods to carry data.
 */
package com.lorveno.project.ui.message.ui.chatting;

public class MsgInfo  {
}
