// Stand-in for an unidentified library's base service under the tree's name (the library is not
// named anywhere in the tree): the concrete kind of Service that AppHelpers.registerService expects.
package services;

public class BaseService implements Service {
}
