/*
 * Immutable node of a size breakdown holding a key, an int size and a list of child nodes;
 * BundleSizer builds one root per bundle with one leaf per key. Equality, hashing and text all use
 * the three fields, recursing through the child list.
 */
package diagnostics.bundle;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SizeTree {
  public final String key;
  public final int totalSize;
  public final List<SizeTree> subTrees;

  public final String getKey() {
      return this.key;
  }

  public final int getTotalSize() {
      return this.totalSize;
  }

  public final List<SizeTree> getSubTrees() {
      return this.subTrees;
  }

  public SizeTree(String key, int totalSize, List<SizeTree> subTrees) {
      Intrinsics.checkNotNullParameter(key, "key");
      Intrinsics.checkNotNullParameter(subTrees, "subTrees");
      this.key = key;
      this.totalSize = totalSize;
      this.subTrees = subTrees;
  }

  @Override
  public int hashCode() {
      String key = this.key;
      // Combines the fields as (keyHash * 31 + totalSize) * 31 + listHash, from the same fields
      // equals compares, so equal trees hash alike.
      int result = (key != null ? key.hashCode() : 0) * 31 + this.totalSize;
      List<SizeTree> subTrees = this.subTrees;
      return result * 31 + (subTrees != null ? subTrees.hashCode() : 0);
  }

  @Override
  public boolean equals(Object other) {
      if (this != other) {
          if (other instanceof SizeTree) {
              SizeTree tree = (SizeTree)other;
              // The child lists are compared with List.equals, which compares the child SizeTrees
              // one by one, giving full structural equality.
              if (Intrinsics.areEqual((Object) this.key, (Object) tree.key) && this.totalSize == tree.totalSize && Intrinsics.areEqual(this.subTrees, tree.subTrees))
                  return true;
          }
          return false;
      }
      return true;
  }

  @Override
  public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("SizeTree(key=");
      builder.append(this.key);
      builder.append(", totalSize=");
      builder.append(this.totalSize);
      builder.append(", subTrees=");
      // The child list prints through each child's toString, so the whole tree appears nested on
      // one line.
      builder.append(this.subTrees);
      builder.append(")");
      return builder.toString();
  }
}
