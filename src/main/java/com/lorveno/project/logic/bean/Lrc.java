/*
 * Holds one text segment with its begin and end times, channel id, emotion value, silence duration
 * and speech rate. Each accessor only reads or writes its own field, with no checks or
 * conversions.
 */
package com.lorveno.project.logic.bean;

public class Lrc {
	/**
	 * Nothing ties begin_time to end_time, so an end before the begin is stored as given.
	 */
	private int begin_time;
	private int channel_id;
	private int emotion_value;
	private int end_time;
	private int silence_duration;
	private int speech_rate;
	/**
	 * Null until setText runs; getText returns it as stored.
	 */
	private String text;
	public int getBegin_time() {
		return begin_time;
	}
	public int getChannel_id() {
		return channel_id;
	}
	public int getEmotion_value() {
		return emotion_value;
	}
	public int getEnd_time() {
		return end_time;
	}
	public int getSilence_duration() {
		return silence_duration;
	}
	public int getSpeech_rate() {
		return speech_rate;
	}
	public String getText() {
		return text;
	}
	public void setBegin_time(int begin_time) {
		this.begin_time = begin_time;
	}
	public void setChannel_id(int channel_id) {
		this.channel_id = channel_id;
	}
	public void setEmotion_value(int emotion_value) {
		this.emotion_value = emotion_value;
	}
	public void setEnd_time(int end_time) {
		this.end_time = end_time;
	}
	public void setSilence_duration(int silence_duration) {
		this.silence_duration = silence_duration;
	}
	public void setSpeech_rate(int speech_rate) {
		this.speech_rate = speech_rate;
	}
	public void setText(String text) {
		this.text = text;
	}
	
}
