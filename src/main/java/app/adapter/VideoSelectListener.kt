package app.adapter

/** The screen that hosts a VideoAdapter grid (the video picker). */
interface VideoSelectListener
