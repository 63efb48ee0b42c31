// Stand-in for RxCentralBle's parsed advertisement (not served by Maven Central): the service
// UUID a device advertises, the only member the project reads.
package ble.parser

class ParsedAdvertisement(val uuid: String?)
