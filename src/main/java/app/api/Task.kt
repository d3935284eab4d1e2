package app.api

/** What runs after a follow request made the two users follow each other (the mutual prompt). */
interface Task {
    fun execute()
}
