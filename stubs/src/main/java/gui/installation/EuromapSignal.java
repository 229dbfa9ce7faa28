/*
 * Stand-in for the host program's EuromapSignal: a Euromap 67 signal among the pins. The stand-in
 * I/O model has none.
 */
package gui.installation;

public interface EuromapSignal {
}
