package app.adapter

/** The screen behind an [ImageAdapter]: it is told about camera requests and selection changes. */
interface ImageSelectListener
