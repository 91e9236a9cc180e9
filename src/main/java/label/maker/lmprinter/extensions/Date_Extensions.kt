package label.maker.lmprinter.extensions

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

// The start of the calendar's day in milliseconds, as a key for the day's counters
fun getTodayMillis(calendar: Calendar): String {
    // Changes the calendar passed in. Midnight is taken in the calendar's own time zone.
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.timeInMillis.toString()
}

// The date as the analytics dates are written, e.g. 2024-05-31T14:05:00
fun formatDate(date: Date): String {
    // Locale.US keeps ASCII digits on any device. The time uses the default zone with no offset
    // written.
    return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(date)
}
