package share

/** The message forwarder (im.DnsLog) under the name the one-to-one chat screen imports. */
typealias DnsLog = im.DnsLog
