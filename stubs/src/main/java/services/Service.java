// Stand-in for an unidentified library's service type under the tree's name (the library is not
// named anywhere in the tree): AppHelpers.registerService keys its registry by this class.
package services;

public interface Service {
}
